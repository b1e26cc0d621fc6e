/*
 * Handles a tap on a location row by mapping the row's name to an ID and storing it as both the
 * chosen location and the app ID. It then loads that location's bundled XML and registers the
 * installation. If a network is available, it also starts a remote fetch, and it always closes the
 * location dialog.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.utilities.AppLogger;
import com.melremex.salonapps.salondna.utilities.AppUtils;

class LocationClickListener implements android.view.View.OnClickListener {

	final AcHome acHome;

	LocationClickListener(AcHome input) {
		acHome = input;
	}
@Override
	public void onClick(View v) {
		TextView txvLocation = (TextView) v.findViewById(R.id.txv_location);
		String strLocationName = txvLocation.getText().toString();

		acHome.selectedLocation = acHome.getMappIdByName(strLocationName);
		AppLogger.debug("location: " + strLocationName + " - mapId: "	+ acHome.selectedLocation);
		acHome.prefs.putString("CHOOSED_LOCATION",
				acHome.selectedLocation);
		acHome.prefs.putString("APP_ID", acHome.selectedLocation);

		// load local
		LocationDataLoader dataLoader = new LocationDataLoader(acHome, acHome.parentActivity);
		// loadFromRaw runs on this thread and finishes before registerInstallation, whereas
		// loadRemote only starts a background task.
		dataLoader.loadFromRaw();

		acHome.registerInstallation();

		AcInfo.selectedAppId = acHome.selectedLocation;

		// load remote
		if (AppUtils.isNetworkAvailable(acHome.parentActivity)){
			// An empty map ID skips the remote fetch, because the request would carry no app ID.
			if(acHome.selectedLocation.length()>0){
				dataLoader = new LocationDataLoader(acHome, acHome.parentActivity);
				dataLoader.loadRemote();
			}
		}

		acHome.locationDialog.cancel();
		
	}
}
