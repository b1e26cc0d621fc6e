/*
 * Opens a dark-themed Yes/No confirmation before the booking list is cleared.
 * ClearOrderConfirmListener handles Yes by emptying the list, and ClearOrderCancelListener handles
 * No. Both receive this listener so they can reach acBookings.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.AlertDialog;
import android.view.View;

class ClearOrderClickListener implements View.OnClickListener {
    final AcBookings acBookings;

    ClearOrderClickListener(AcBookings acBookings) {
        this.acBookings = acBookings;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder editalert = new AlertDialog.Builder(acBookings.activity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        editalert.setTitle("Clear Order");
        editalert.setMessage("Would you like to clear your booking list?");
        editalert.setPositiveButton("Yes", new ClearOrderConfirmListener(this));
        editalert.setNegativeButton("No", new ClearOrderCancelListener(this));
        editalert.show();
    }
}
