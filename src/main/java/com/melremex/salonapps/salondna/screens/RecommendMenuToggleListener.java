/*
 * Click handler on the recommend screen that toggles the static sliding menu; the activity it
 * holds is not used.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class RecommendMenuToggleListener implements android.view.View.OnClickListener {

	final AcRecommendFriend activity;
	
	RecommendMenuToggleListener(AcRecommendFriend acrecommendfriend) {
		activity = acrecommendfriend;
	}

	public void onClick(View view) {
        AcTabMenu.slidingMenu.toggle();
	}
}
