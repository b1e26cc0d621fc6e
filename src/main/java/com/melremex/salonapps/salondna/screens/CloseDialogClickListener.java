/*
 * Click handler that dismisses the booking dialog of the AcBookings screen it was built with.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    final AcBookings acBookings;

    CloseDialogClickListener(AcBookings acBookings) {
        this.acBookings = acBookings;
    }

    @Override
    public void onClick(View v) {
        acBookings.bookingDialog.dismiss();
    }
}
