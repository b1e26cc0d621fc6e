/*
 * Dialog button handler that starts a voucher check-in, building a VoucherCheckInSender from the
 * check-in screen and its static parent context.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

class CheckInConfirmListener implements DialogInterface.OnClickListener {

	final AcCheckIn acCheckIn;

	CheckInConfirmListener(AcCheckIn input) {
		acCheckIn = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		VoucherCheckInSender sender = new VoucherCheckInSender(acCheckIn,
				AcCheckIn.parentContext);
		sender.send();
	}
}
