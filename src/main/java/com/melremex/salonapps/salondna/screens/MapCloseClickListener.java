/*
 * Click handler that finishes the map activity it holds, which closes the map view.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class MapCloseClickListener implements android.view.View.OnClickListener {

	final AcMapView map;
	
	MapCloseClickListener(AcMapView acmapview) {
		map = acmapview;
	}
	
	@Override
	public void onClick(View view) {
		map.finish();
	}
}
