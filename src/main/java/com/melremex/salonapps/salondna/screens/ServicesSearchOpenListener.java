/*
 * Opens search on the services screen by focusing the search field, showing the cancel button and
 * toggling the soft keyboard.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class ServicesSearchOpenListener implements android.view.View.OnClickListener {

	final AcServices activity;
	
	ServicesSearchOpenListener(AcServices acservices) {
		activity = acservices;
	}
	
	public void onClick(View view) {
        activity.searchInput.requestFocus();
        activity.cancelSearchButton.setVisibility(View.VISIBLE);
        activity.toggleKeyboard();
	}
}
