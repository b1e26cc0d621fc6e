/*
 * Keeps the history screen and a context, and loadHistory starts a LoadAppointmentsTask that is
 * given this loader so it can reach them.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Context;

class AppointmentHistoryLoader {

	final AcAppointmentHistoy history;
	private final Context context;
	
	public AppointmentHistoryLoader(AcAppointmentHistoy achistory, Context context) {
		history = achistory;
		this.context = context;
	}
	
	final void loadHistory() {
		(new LoadAppointmentsTask(this)).execute(new Void[] { null });
	}
}
