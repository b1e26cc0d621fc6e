/*
 * Click handler on the recommend screen that switches the static tab host to index 0 and marks
 * that tab as selected.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class RecommendHomeClickListener implements android.view.View.OnClickListener {

	final AcRecommendFriend activity;
	
	RecommendHomeClickListener(AcRecommendFriend acrecommendfriend) {
		activity = acrecommendfriend;
	}
	
	public void onClick(View view) {
        AcTabMenu.tabHost.setCurrentTab(0);
        AcTabMenu.selectTab(0);
	}
}
