/*
 * Click handler on the services screen that toggles the static sliding menu; the activity it holds
 * is not used.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class ServicesMenuToggleListener implements android.view.View.OnClickListener {

	final AcServices activity;
	
	ServicesMenuToggleListener(AcServices acservices) {
		activity = acservices;
	}
	
	public void onClick(View view) {
        AcTabMenu.slidingMenu.toggle();
	}
}
