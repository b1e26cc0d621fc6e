/*
 * Handles a tap on a location row in the info screen's chooser. It reads the row's name and maps
 * it to a map id. It stores the id in prefs, closes the dialog, loads that location, makes it the
 * selected app id, registers the device again and finishes the screen.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.utilities.AppLogger;

class LocationChooseClickListener implements android.view.View.OnClickListener {

	final AcInfo activity;
	
	LocationChooseClickListener(AcInfo acinfo) {
		activity = acinfo;
	}
	
	public void onClick(View view) {
		String locationName = ((TextView)view.findViewById(R.id.txv_location)).getText().toString();
        String mapId = activity.getMapId(locationName);
        AppLogger.info("AcInfo location: " + locationName + " - mapId: " + mapId);
        activity.prefs.putString("CHOOSED_LOCATION_FROM_INFO", mapId);
        activity.locationDialog.cancel();
        activity.loadLocation(mapId);
        AcInfo.selectedAppId = mapId;
        activity.registerDevice();
        activity.finish();
	}
}
