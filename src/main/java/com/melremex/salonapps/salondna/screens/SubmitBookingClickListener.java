/*
 * Handles the submit-booking button. If the date or the time field still contains the word
 * "Appointment", a plain alert asks for both to be set. Otherwise the booking URL is built, and a
 * BookingSender starts the send when a network is available; without a network, a dark
 * connection-error alert appears.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.AlertDialog;
import android.view.View;

import com.melremex.salonapps.salondna.utilities.AppUtils;

import org.json.JSONException;

class SubmitBookingClickListener implements View.OnClickListener {
    final AcBookings acBookings;

    SubmitBookingClickListener(AcBookings acBookings) {
        this.acBookings = acBookings;
    }

    @Override
    public void onClick(View v) {
        try {
            // contains is case-sensitive, so a field reading "appointment" in lower case passes
            // this check.
            if (acBookings.dateField.getText().toString().contains("Appointment")
                    || acBookings.timeField.getText().toString().contains("Appointment")) {
                AlertDialog.Builder appointmentBuilder = new AlertDialog.Builder(acBookings.activity);
                appointmentBuilder.setTitle("Request Booking");
                appointmentBuilder.setMessage("Please set appointment date and time.");
                appointmentBuilder.setNeutralButton("OK", new AppointmentAlertOkListener(this));
                appointmentBuilder.show();
            } else {
                // The request address is built from the saved details before the online check.
                acBookings.buildBookingUrl();
                if (AppUtils.isNetworkAvailable(acBookings.activity)) {
                    BookingSender sender = new BookingSender(acBookings, acBookings.activity);
                    sender.sendBooking();
                } else {
                    AlertDialog.Builder alertbuilder = new AlertDialog.Builder(acBookings.activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
                    alertbuilder
                            .setMessage("There was a problem, please check you are connected to the internet");
                    alertbuilder.setCancelable(true);
                    alertbuilder.setPositiveButton("OK", new EmptyDialogClickListener(acBookings));

                    AlertDialog alert = alertbuilder.create();
                    alert.show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
