/*
 * Fetches the latest appointment status in the background and shows it on the booking screen.
 * doInBackground runs loadAppointment, which requests acBookings.appointmentUrl and stores the
 * parsed items in acBookings.appointmentItems. onPostExecute then passes the resulting Message to
 * showAppointment on the UI thread, which shows only the first item. A status containing "pending"
 * starts polling when the static AcBookings.isHandlerRunning flag is false. Any other status stops
 * polling and notifies the user once per request id.
 */
package com.melremex.salonapps.salondna.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.data.parser.AppointmentParser;
import com.melremex.salonapps.salondna.utilities.AppLogger;

public class AppointmentStatusTask extends AsyncTask {
    final AppointmentFetcher loader;

    public AppointmentStatusTask(AppointmentFetcher appointmentFetcher) {
        loader = appointmentFetcher;
    }

    /**
     * msg.what is 1 only when the request call returns without throwing. A parse failure still
     * yields 1 and leaves appointmentItems as it was before the call; otherwise what stays at its
     * default 0.
     */
    protected Message loadAppointment(final Void... params) {
        Message msg = new Message();
        try {
            // Fetch appointment status
            String retString = ApiClient
                    .request(loader.acBookings.appointmentUrl);

            AppLogger.debug("AcBookings Appointment: " + retString);

            try {
                if (retString != null && retString.length() > 0) {
                    // Parse appointments
                    loader.acBookings.appointmentItems = AppointmentParser
                            .parseAppointments(retString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Success
            msg.what = 1;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return msg;
    }

    /**
     * Does nothing unless the fetch succeeded and at least one appointment exists. For example, an
     * empty list leaves the date and status text unchanged.
     */
    protected void showAppointment(final Message msg) {
        // Check if there is a status
        if (msg.what == 1
                && loader.acBookings.appointmentItems != null
                && loader.acBookings.appointmentItems
                .size() > 0) {

            loader.acBookings.appointmentText.setText(loader.acBookings
                    .appointmentItems.get(0).getDate()
                    + " "
                    + loader.acBookings.appointmentItems
                    .get(0).getTime());
            loader.acBookings.statusText.setText(" - "
                    + loader.acBookings.appointmentItems
                    .get(0).getStatus());

            // The match is a case-insensitive substring test, so a status such as "Pending
            // Approval" also counts as pending.
            if (loader.acBookings.appointmentItems
                    .get(0).getStatus().toLowerCase().contains("pending")) {
                AppLogger.debug("isStartHandler "
                        + String.valueOf(AcBookings.isHandlerRunning));
                if (!AcBookings.isHandlerRunning) {
                    loader.acBookings.startPolling();
                    AppLogger.debug("startHandler"
                            + loader.acBookings.appointmentItems
                            .get(0).getStatus());
                }
            } else {
                loader.acBookings
                        .stopPolling();
                AppLogger.debug("stopHandler"
                        + loader.acBookings.appointmentItems
                        .get(0).getStatus());
                // A boolean pref keyed by the request id makes the status-change notification fire
                // once per request. Later polls with the same id find true and skip it.
                if (!loader.acBookings.prefs.getBoolean(
                        loader.acBookings
                                .appointmentItems.get(0)
                                .getRequestId(), false)) {
                    loader.acBookings.prefs.putBoolean(
                            loader.acBookings
                                    .appointmentItems.get(0)
                                    .getRequestId(), true);
                    // The message reuses appointmentText, which was set above to the date and
                    // time, so it must come after that setText.
                    loader.acBookings.showNotification("Request:"
                            + "\n\n"
                            + " ("
                            + loader.acBookings.appointmentText
                            .getText()
                            .toString()
                            + ")"
                            + "\n\n"
                            + "Status was changed to:"
                            + "\n\n"
                            + loader.acBookings
                            .appointmentItems
                            .get(0).getStatus());
                }
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadAppointment((Void[]) params);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(Object result) {
        showAppointment((Message) result);
    }

}
