/*
 * Click handler that asks the AcBookings screen to show its managed dialog with id 999.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final AcBookings acBookings;

    ShowDialogClickListener(AcBookings acBookings) {
        this.acBookings = acBookings;
    }

    @Override
    public void onClick(View v) {
        acBookings.showDialog(999);
    }
}
