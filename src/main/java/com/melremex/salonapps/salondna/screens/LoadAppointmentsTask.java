package com.melremex.salonapps.salondna.screens;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import com.melremex.salonapps.salondna.adapters.AppointmentAdapter;
import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.data.parser.AppointmentParser;
import com.melremex.salonapps.salondna.utilities.AppLogger;

/**
 * Fetches the appointment history in the background and fills the list when any come back.
 */
public class LoadAppointmentsTask extends AsyncTask<Void, Void, Message>
{
	final AppointmentHistoryLoader histoy;

	public LoadAppointmentsTask(AppointmentHistoryLoader histoy)
	{
		this.histoy = histoy;
	}

	@Override
	protected Message doInBackground(Void... params) {
		Message msg = new Message();

		try {
			String response = ApiClient.fetchAppointments(histoy.history.appointmentId);
			AppLogger.debug("AcAppointmentHistory Appointment: " + response);

			try {
				// A parse failure still counts as a fetched response, so what stays 1 with the
				// previous list kept.
				histoy.history.appointments = AppointmentParser.parseAppointments(response);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Only reached when the fetch itself did not throw; otherwise what stays 0 and nothing
			// is shown.
			msg.what = 1;
		} catch (Exception e) {

		} catch (Throwable t) {

		}

		return msg;
	}

	@Override
	protected void onPostExecute(Message msg) {
		if (msg.what == 1) {
			// An empty or null result leaves the existing layout visibility untouched.
			if (histoy.history.appointments != null && histoy.history.appointments.size() > 0 ) {
				histoy.history.contentLayout.setVisibility(View.VISIBLE);
				histoy.history.emptyLayout.setVisibility(View.GONE);

				histoy.history.adapter = new AppointmentAdapter(histoy.history.context, histoy.history.appointments);
				histoy.history.listView.setAdapter(histoy.history.adapter);
			}
		}
	}

}
