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
        if((i == 66 || i == 84) && keyevent.getAction() == 0){
            activity.hideKeyboard();
            String s = activity.searchInput.getText().toString().trim();
            activity.searchMenu(s);
            flag = true;
        }
        return flag;
    }
}
