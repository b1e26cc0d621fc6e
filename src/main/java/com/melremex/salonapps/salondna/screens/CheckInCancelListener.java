/*
 * Dialog button handler for the check-in screen that performs no action of its own when clicked.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

class CheckInCancelListener implements DialogInterface.OnClickListener {

	final AcCheckIn acCheckIn;

	CheckInCancelListener(AcCheckIn input) {
		acCheckIn = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
