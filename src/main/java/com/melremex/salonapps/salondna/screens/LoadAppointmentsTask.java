/*
 * Loads the appointment history on a background thread through the API client and parses it into
 * the history screen's list. On the main thread it then shows the list, but only when at least one
 * appointment came back.
 */
package com.melremex.salonapps.salondna.screens;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import com.melremex.salonapps.salondna.adapters.AppointmentAdapter;
import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.data.parser.AppointmentParser;
import com.melremex.salonapps.salondna.utilities.AppLogger;

public class LoadAppointmentsTask extends AsyncTask<Void, Void, Message>
{
	final AppointmentHistoryLoader loader;

	public LoadAppointmentsTask(AppointmentHistoryLoader loader)
	{
		this.loader = loader;
	}

	@Override
	protected Message doInBackground(Void... params) {
		// The Message only carries a status code: what is 1 once the fetch returns, and stays 0 if
		// the fetch throws.
		Message msg = new Message();

		try {
			String response = ApiClient.fetchAppointments(loader.history.appointmentId);
			AppLogger.debug("AcAppointmentHistory Appointment: " + response);

			try {
				// If parsing throws, the previous appointments list is kept, yet what is still set
				// to 1 below.
				loader.history.appointments = AppointmentParser.parseAppointments(response);
			} catch (Exception e) {
				e.printStackTrace();
			}

			msg.what = 1;
		} catch (Exception e) {

		} catch (Throwable t) {

		}

		return msg;
	}

	@Override
	protected void onPostExecute(Message msg) {
		// If the status is 0 or the list is null or empty, the layouts are left as they were, so
		// the empty view stays as already shown.
		if (msg.what == 1) {
			if (loader.history.appointments != null && loader.history.appointments.size() > 0 ) {
				loader.history.contentLayout.setVisibility(View.VISIBLE);
				loader.history.emptyLayout.setVisibility(View.GONE);

				loader.history.adapter = new AppointmentAdapter(loader.history.context, loader.history.appointments);
				loader.history.listView.setAdapter(loader.history.adapter);
			}
		}
	}

}
