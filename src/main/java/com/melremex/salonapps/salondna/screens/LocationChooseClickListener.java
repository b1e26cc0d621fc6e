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
	
	/**
	 * The chosen row's label is mapped to a map id, which is then saved, loaded and registered,
	 * and the screen closes.
	 */
	public void onClick(View view) {
		String s = ((TextView)view.findViewById(R.id.txv_location)).getText().toString();
        String s1 = activity.getMapId(s);
        AppLogger.info((new StringBuilder("AcInfo location: ")).append(s).append(" - mapId: ").append(s1).toString());
        activity.prefs.putString("CHOOSED_LOCATION_FROM_INFO", s1);
        // The dialog is cancelled before the new location loads and the device is registered
        // against it.
        activity.locationDialog.cancel();
        activity.loadLocation(s1);
        // Set before registerDevice, because the registration URL reads this static field.
        AcInfo.selectedAppId = s1;
        activity.registerDevice();
        activity.finish();
	}
}
