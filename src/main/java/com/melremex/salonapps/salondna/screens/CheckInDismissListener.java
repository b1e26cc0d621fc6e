/*
 * Dialog button handler for the check-in screen that closes its dialog when clicked.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

class CheckInDismissListener implements DialogInterface.OnClickListener {

	final AcCheckIn acCheckIn;

	CheckInDismissListener(AcCheckIn input) {
		acCheckIn = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
