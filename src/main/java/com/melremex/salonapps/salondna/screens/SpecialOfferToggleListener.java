/*
 * Opens or closes the shared sliding side menu when the attached view is clicked.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class SpecialOfferToggleListener implements View.OnClickListener
{
	final AcSpecialOffer offer;

	SpecialOfferToggleListener(AcSpecialOffer offer)
	{
		this.offer = offer;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.slidingMenu.toggle();
	}
}
