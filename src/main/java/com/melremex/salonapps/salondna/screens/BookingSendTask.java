/*
 * Sends a booking request in the background and updates the booking screen with the outcome.
 * onPreExecute hides the booking dialog and shows a cancellable progress dialog, which it stores
 * on the BookingSender. doInBackground runs sendRequest to fill acBookings.bookingResponse, and
 * onPostExecute calls handleResponse on the UI thread. On success the request id is appended to
 * requestIds, saved in prefs and followed. Otherwise the booking dialog is shown again with a
 * connection-error alert.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.data.parser.AppointmentParser;
import com.melremex.salonapps.salondna.utilities.AppLogger;

public class BookingSendTask extends AsyncTask {
    final BookingSender loader;

    public BookingSendTask(BookingSender bookingSender) {
        loader = bookingSender;
    }

    /**
     * An empty, unreadable or failed response leaves bookingResponse null, which handleResponse
     * reports as a connection problem.
     */
    protected Message sendRequest(final Void... params) {
        Message msg = new Message();
        // Cleared first, so a response left over from an earlier send cannot be taken for this
        // one.
        loader.acBookings.bookingResponse = null;
        // Send booking request
        try {
            String retString = ApiClient.request(loader.acBookings.bookingUrl);

            AppLogger.debug("ret string : " + retString);

            try {
                if (retString != null && retString.length() > 0) {
                    // Parse booking response
                    loader.acBookings.bookingResponse = AppointmentParser
                            .parseBookingRequest(retString);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Answered; bookingResponse tells success from failure
            msg.what = 1;
        } catch (Exception e) {
            e.printStackTrace();
            // Not answered: reported as a failure, bookingResponse being null
            msg.what = 1;
        } catch (Throwable e) {
        }
        // A Throwable that is not an Exception leaves what at its default 0. handleResponse then
        // skips both outcomes and only closes the progress dialog.
        return msg;
    }

    protected void handleResponse(final Message msg) {
        if (msg.what == 1) {
            if (loader.acBookings.bookingResponse != null) {
                // Ids form a numbered list in prefs. With requestIds already holding two ids, this
                // one becomes index 2, is written under BOOKING_ITEM2, and BOOKING_NUMBER becomes
                // 3.
                loader.acBookings.requestIds.add(loader.acBookings
                        .bookingResponse.getRequestId());
                loader.acBookings.prefs.putString("BOOKING_ITEM" + (loader.acBookings.requestIds.size() - 1)
                        , loader.acBookings.bookingResponse
                                .getRequestId());
                loader.acBookings.prefs.putInt(
                        "BOOKING_NUMBER", loader.acBookings.requestIds.size());
                loader.acBookings.followRequest(loader.acBookings
                        .bookingResponse.getRequestId());
                loader.acBookings.refreshRequestStatus();
                AppLogger.debug("BOOKING_ITEM" + (loader.acBookings.requestIds.size() - 1)
                        + " ---- "
                        + loader.acBookings.bookingResponse
                        .getRequestId());
                // placeButton is static on AcBookings, so this marks and disables the one shared
                // button.
                loader.acBookings.bookingDialog.dismiss();
                AcBookings.placeButton.setText("Placed");
                AcBookings.placeButton.setEnabled(false);

                Toast.makeText(loader.acBookings.getApplicationContext(), "Request Sent! Please check back for a response", Toast.LENGTH_LONG).show();
            } else {
                // The booking dialog hidden in onPreExecute is reopened so the user can retry,
                // with the error alert on top of it.
                loader.acBookings.bookingDialog.show();
                android.app.AlertDialog.Builder alertbuilder = new android.app.AlertDialog.Builder(loader.acBookings.activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                alertbuilder
                        .setMessage("There was a problem, please check you are connected to the internet");
                alertbuilder.setCancelable(true);
                alertbuilder.setPositiveButton("OK", new EmptyDialogClickListener(loader.acBookings));

                AlertDialog alert = alertbuilder.create();
                alert.show();
            }
        }
        // Request finished (dismiss progress dialog, also when the user cancelled it); dismissal is
        // skipped while the activity is finishing.
        if (loader.progressDialog.isShowing() && !loader.acBookings.isFinishing()) {
            loader.progressDialog.dismiss();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return sendRequest((Void[]) params);
    }

    @Override
    protected void onPreExecute() {
        // Show progress dialog
        loader.progressDialog = new ProgressDialog(loader.context,
                AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        loader.progressDialog.setCancelable(true);
        loader.progressDialog.setMessage("Sending");
        loader.acBookings.bookingDialog.hide();
        loader.progressDialog.show();
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((Message) result);
    }

}
