/*
 * Click handler that finishes the info activity it was built with, which closes that screen.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class InfoCloseClickListener implements android.view.View.OnClickListener {

	final AcInfo activity;
	
	InfoCloseClickListener(AcInfo acinfo) {
		activity = acinfo;
	}
	
	public void onClick(View view) {
		activity.finish();
	}
}
