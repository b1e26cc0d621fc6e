/*
 * Dialog "yes" handler that reaches the item screen through the BookingClickListener it holds and
 * opens the booking divert value in a viewing activity.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class BookingVisitListener implements android.content.DialogInterface.OnClickListener {
	
	final BookingClickListener listener;
	
	BookingVisitListener(BookingClickListener bookingclicklistener) {
		listener = bookingclicklistener;
	}
	
	public void onClick(DialogInterface dialog, int which) {
        // The divert setting is parsed as it is, with no scheme added.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(listener.activity.masterData.getBookingdivert()));
        listener.activity.startActivity(intent);
	}     
}
