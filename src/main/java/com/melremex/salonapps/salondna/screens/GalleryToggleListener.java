/*
 * Click handler on the gallery screen that flips the shared sliding menu open or closed.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class GalleryToggleListener implements View.OnClickListener {

	final AcGallery acGallery;

	GalleryToggleListener(AcGallery input) {
		acGallery = input;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.slidingMenu.toggle();
	}
}
