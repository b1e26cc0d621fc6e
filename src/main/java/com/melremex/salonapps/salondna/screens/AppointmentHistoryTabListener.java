/*
 * Click handler on the appointment history screen that sets the shared tab host to tab 0 and marks
 * it selected.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class AppointmentHistoryTabListener implements View.OnClickListener {

	final AcAppointmentHistoy acAppointmentHistoy;

	AppointmentHistoryTabListener(AcAppointmentHistoy input) {
		acAppointmentHistoy = input;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.tabHost.setCurrentTab(0);
		AcTabMenu.selectTab(0);
	}

}
