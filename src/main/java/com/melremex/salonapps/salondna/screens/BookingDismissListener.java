/*
 * Dialog button listener that only dismisses the dialog; the BookingClickListener it keeps is not
 * used in the click.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

class BookingDismissListener implements android.content.DialogInterface.OnClickListener {
	
	final BookingClickListener listener;
	
	BookingDismissListener(BookingClickListener bookingclicklistener) {
		listener = bookingclicklistener;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}     
}
