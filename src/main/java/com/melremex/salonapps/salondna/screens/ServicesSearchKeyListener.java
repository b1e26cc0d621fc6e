package com.melremex.salonapps.salondna.screens;

import android.view.KeyEvent;
import android.view.View;

class ServicesSearchKeyListener implements android.view.View.OnKeyListener {

	final AcServices activity;
	
	ServicesSearchKeyListener(AcServices acservices) {
		activity = acservices;
	}
	
	public boolean onKey(View view, int i, KeyEvent keyevent) {
        boolean flag = false;
        // enter or search key pressed
        if((i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_SEARCH) && keyevent.getAction() == KeyEvent.ACTION_DOWN){
            activity.hideKeyboard();
            String s = activity.searchInput.getText().toString().trim();
            activity.searchMenu(s);
            flag = true;
        }
        return flag;
    }
}
