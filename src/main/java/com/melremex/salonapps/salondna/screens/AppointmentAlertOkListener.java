/*
 * OK-button handler for the alert shown when a booking is submitted without a date or time; it
 * only closes that dialog.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

class AppointmentAlertOkListener implements DialogInterface.OnClickListener {
    final SubmitBookingClickListener parent;

    AppointmentAlertOkListener(SubmitBookingClickListener submitBookingClickListener) {
        parent = submitBookingClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
