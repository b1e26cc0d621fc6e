package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

class BookingDeclineListener implements android.content.DialogInterface.OnClickListener {
	
	final BookingClickListener listener;
	
	BookingDeclineListener(BookingClickListener bookingclicklistener) {
		listener = bookingclicklistener;
	}
	
	/**
	 * Declining the website jumps to tab 1, when the tab menu is set up.
	 */
	public void onClick(DialogInterface dialog, int which) {
        if(AcTabMenu.tabHost != null){
            AcTabMenu.tabHost.setCurrentTab(1);
            AcTabMenu.selectTab(1);
        }
	}     
}
