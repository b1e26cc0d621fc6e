/*
 * Click handler on the services screen that switches the static tab host to index 0 and marks that
 * tab as selected.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class ServicesHomeClickListener implements android.view.View.OnClickListener {

	final AcServices activity;
	
	ServicesHomeClickListener(AcServices acservices) {
		activity = acservices;
	}
	
	public void onClick(View view) {
        AcTabMenu.tabHost.setCurrentTab(0);
        AcTabMenu.selectTab(0);
	}
}
