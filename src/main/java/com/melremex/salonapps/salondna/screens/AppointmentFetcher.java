/*
 * Starts a background AppointmentStatusTask, which reads the screen's appointment URL and writes
 * the parsed appointments back onto the same AcBookings screen.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Context;

class AppointmentFetcher {
    /** The context. */
    private final Context context;
    final AcBookings acBookings;

    public AppointmentFetcher(AcBookings acBookings, Context context) {
        this.acBookings = acBookings;
        this.context = context;
    }

    final void fetchAppointment() {
        new AppointmentStatusTask(this).execute(new Void[]{null});
    }

}
