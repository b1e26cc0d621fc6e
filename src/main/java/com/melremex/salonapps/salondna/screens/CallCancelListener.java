/*
 * Dialog button handler tied to the home screen that performs no action of its own when clicked.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

class CallCancelListener implements DialogInterface.OnClickListener {

	final AcHome home;
	CallCancelListener(AcHome home){
		super();
		this.home = home;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
