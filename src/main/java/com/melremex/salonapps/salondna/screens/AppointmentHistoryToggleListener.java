/*
 * Click handler on the appointment history screen that flips the shared sliding menu between open
 * and closed.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class AppointmentHistoryToggleListener implements View.OnClickListener {

	final AcAppointmentHistoy acAppointmentHistoy;

	AppointmentHistoryToggleListener(AcAppointmentHistoy input) {
		acAppointmentHistoy = input;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.slidingMenu.toggle();
	}
}
