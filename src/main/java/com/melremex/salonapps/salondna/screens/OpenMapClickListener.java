/*
 * Click handler that opens the map view as a tab inside the info screen's parent group, not as a
 * separate activity.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.view.View;

class OpenMapClickListener implements android.view.View.OnClickListener {
	
	final AcInfo activity;
	
	OpenMapClickListener(AcInfo acinfo) {
		activity = acinfo;
	}
	
	public void onClick(View view) {
		Intent intent = new Intent(activity, AcMapView.class);
        // The cast throws ClassCastException if the parent is not a MainTabGroup.
        MainTabGroup maintabgroup = (MainTabGroup)activity.getParent();
        maintabgroup.startTab("AcMapView", intent);		
	}
}
