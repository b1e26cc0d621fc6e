/*
 * Opens or closes the shared sliding side menu on click.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class WebTabToggleListener implements View.OnClickListener
{
	final AcWebTab tab;

	WebTabToggleListener(AcWebTab tab)
	{
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.slidingMenu.toggle();
	}
}
