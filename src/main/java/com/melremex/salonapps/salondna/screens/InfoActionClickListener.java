/*
 * Click handler that asks the info screen to show its location chooser and adds no logic of its
 * own.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class InfoActionClickListener implements android.view.View.OnClickListener {

	final AcInfo activity;
	
	InfoActionClickListener(AcInfo acinfo) {
		activity = acinfo;
	}
	
	public void onClick(View view) {
		activity.showLocationChooser();
	}
}
