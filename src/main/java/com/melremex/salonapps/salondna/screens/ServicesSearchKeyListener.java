/*
 * Runs a menu search on the services screen when enter or the search key goes down: it hides the
 * keyboard and searches with the trimmed text.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.KeyEvent;
import android.view.View;

class ServicesSearchKeyListener implements android.view.View.OnKeyListener {

	final AcServices activity;
	
	ServicesSearchKeyListener(AcServices acservices) {
		activity = acservices;
	}
	
	public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        // enter or search key pressed
        if((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) && event.getAction() == KeyEvent.ACTION_DOWN){
            activity.hideKeyboard();
            String query = activity.searchInput.getText().toString().trim();
            activity.searchMenu(query);
            // Only the key-down is consumed; key-up and all other keys return false and pass on to
            // default handling.
            handled = true;
        }
        return handled;
    }
}
