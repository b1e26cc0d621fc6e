/*
 * Holds the booking screen, a context and the progress dialog that BookingSendTask creates and
 * dismisses. sendBooking starts that task.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.ProgressDialog;
import android.content.Context;

class BookingSender  {
    ProgressDialog progressDialog;
    final AcBookings acBookings;
    final Context context;

    public BookingSender(AcBookings acBookings, Context context) {
        this.acBookings = acBookings;
        this.context = context;
    }

    final void sendBooking() {
        new BookingSendTask(this).execute(new Void[]{null});
    }

}
