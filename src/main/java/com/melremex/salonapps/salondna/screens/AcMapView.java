/*
 * Shows the app name, the address and the coordinates, as "latitude, longitude", from the master
 * data's info, with a back button. It reads the data once, in onCreate.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.data.MasterDataProvider;
import com.melremex.salonapps.salondna.entities.EnInfo;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.storage.AppPreferences;

/**
 * The salon's location: name, address and coordinates over a placeholder map with a marker.
 */
public class AcMapView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_map_view);

		findViewById(R.id.btn_back).setOnClickListener(new MapCloseClickListener(this));

		// The GET_DATA_FROM_XML preference selects the data source, as on the other screens.
		MasterDataInstance masterData = MasterDataProvider.getMasterData(
				new AppPreferences(this).getBoolean("GET_DATA_FROM_XML", false));
		EnInfo info = masterData.getObjInfo();
		((TextView) findViewById(R.id.txv_map_name)).setText(masterData.getAppName());
		((TextView) findViewById(R.id.txv_map_address)).setText(info.getAddress());
		((TextView) findViewById(R.id.txv_map_coordinates)).setText(
				info.getLatitude() + ", " + info.getLongitude());
	}
}
