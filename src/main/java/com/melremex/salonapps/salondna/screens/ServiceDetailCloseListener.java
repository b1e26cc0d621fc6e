/*
 * Click handler that finishes the service detail activity it was built with, which closes that
 * screen.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class ServiceDetailCloseListener implements android.view.View.OnClickListener {

	final AcServiceDetail activity;
	
	ServiceDetailCloseListener(AcServiceDetail acservicedetail) {
		activity = acservicedetail;
	}
	
	public void onClick(View view) {
		activity.finish();
	}
}
