/*
 * Switches the booking dialog from the summary to the editable form, prefilling name, email and
 * phone from prefs. A detail that was never saved is filled with an empty string. The address row
 * is shown only when the booking data's requireaddress setting equals "on", ignoring case.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class EditBookingDetailsClickListener implements View.OnClickListener {
    final AcBookings acBookings;
    final LinearLayout layout;
    final TextView addressView;

    EditBookingDetailsClickListener(AcBookings acBookings, LinearLayout layout, TextView addressView) {
        this.acBookings = acBookings;
        this.layout = layout;
        this.addressView = addressView;
    }

    @Override
    public void onClick(View v) {
        layout.setVisibility(View.GONE);
        acBookings.nameInput.setText(acBookings.prefs
                .getString("BOOKING_NAME", ""));
        acBookings.emailInput.setText(acBookings.prefs
                .getString("BOOKING_EMAIL", ""));
        acBookings.phoneInput.setText(acBookings.prefs
                .getString("BOOKING_TEL", ""));
        acBookings.inputLayout.setVisibility(View.VISIBLE);
        if (acBookings.bookingData.getRequireaddress()
                .equalsIgnoreCase("on")) {
            addressView.setVisibility(View.VISIBLE);
        } else {
            addressView.setVisibility(View.GONE);
        }
    }
}
