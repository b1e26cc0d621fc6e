/*
 * Click handler on the check-in screen that returns the shared tab host to tab 0 and selects it.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class CheckInTabListener implements View.OnClickListener {

	final AcCheckIn acCheckIn;

	CheckInTabListener(AcCheckIn input) {
		acCheckIn = input;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.tabHost.setCurrentTab(0);
		AcTabMenu.selectTab(0);
	}

}
