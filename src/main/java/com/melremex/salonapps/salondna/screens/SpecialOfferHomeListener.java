/*
 * Sends the shared tab host back to tab 0 and marks tab 0 as selected on click.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class SpecialOfferHomeListener implements View.OnClickListener
{
	final AcSpecialOffer offer;
	SpecialOfferHomeListener(AcSpecialOffer offer)
	{
		this.offer = offer;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.tabHost.setCurrentTab(0);
		AcTabMenu.selectTab(0);
	}
}
