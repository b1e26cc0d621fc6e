/*
 * Sends the shared tab host back to tab 0 and marks tab 0 as selected.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class WebTabHomeListener implements View.OnClickListener
{
	final AcWebTab tab;

	WebTabHomeListener(AcWebTab tab)
	{
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.tabHost.setCurrentTab(0);
		AcTabMenu.selectTab(0);
	}
}
