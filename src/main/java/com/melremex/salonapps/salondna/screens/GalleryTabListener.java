/*
 * Click handler on the gallery screen that returns the shared tab host to tab 0 and selects it.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class GalleryTabListener implements View.OnClickListener {

	final AcGallery acGallery;

	GalleryTabListener(AcGallery input) {
		acGallery = input;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.tabHost.setCurrentTab(0);
		AcTabMenu.selectTab(0);
	}
}
