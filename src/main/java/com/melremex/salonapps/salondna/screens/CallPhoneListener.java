/*
 * Dialog button handler that starts a phone call to the stored number through the home screen's
 * parent activity, then dismisses the dialog.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneListener implements DialogInterface.OnClickListener {

	final String phoneNumber;
	final AcHome home;

	CallPhoneListener(AcHome home, String phone) {
		super();
		this.home = home;
		phoneNumber = phone;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String uri = "tel:" + phoneNumber;
		// ACTION_CALL places the call directly rather than opening the dialer, which Android
		// permits only with CALL_PHONE granted.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
		home.parentActivity.startActivity(intent);
		dialog.dismiss();
	}
}
