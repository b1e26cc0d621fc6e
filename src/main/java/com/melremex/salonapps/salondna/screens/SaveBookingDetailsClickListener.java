/*
 * Validates the booking contact form. When it is valid, the details are saved to prefs, copied
 * into the summary text views, and the form is swapped for the summary. Name, email and phone must
 * each be non-blank, and the address must be too when the booking data's requireaddress setting is
 * "on", ignoring case. Otherwise a short toast asks for the fields, and nothing is saved or
 * hidden.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class SaveBookingDetailsClickListener implements View.OnClickListener {
    final AcBookings acBookings;
    final TextView nameText;
    final TextView emailText;
    final TextView phoneText;
    final TextView addressText;
    final LinearLayout summaryLayout;

    /**
     * The text views and layout passed in are the summary display that a valid save fills in and
     * reveals.
     */
    SaveBookingDetailsClickListener(AcBookings acBookings, TextView nameText, TextView emailText, TextView phoneText, TextView addressText, LinearLayout summaryLayout) {
        this.acBookings = acBookings;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.summaryLayout = summaryLayout;
    }

    @Override
    public void onClick(View v) {
        String nameVal = acBookings.nameInput.getText().toString();
        String emailVal = acBookings.emailInput.getText()
                .toString();
        String phoneVal = acBookings.phoneInput.getText().toString();
        String addressVal = acBookings.addressInput.getText().toString();

        if (acBookings.bookingData.getRequireaddress()
                .equalsIgnoreCase("on")) {
            // trim() makes a field of only spaces count as empty, so "  " fails. The value that
            // gets stored is the untrimmed input.
            if (nameVal.trim().length() > 0
                    && emailVal.trim().length() > 0
                    && phoneVal.trim().length() > 0
                    && addressVal.trim().length() > 0) {
                // Saved under the same BOOKING_NAME, BOOKING_EMAIL and BOOKING_TEL keys that
                // EditBookingDetailsClickListener reads to prefill the form.
                acBookings.prefs.putString(
                        "BOOKING_NAME", nameVal);
                acBookings.prefs.putString(
                        "BOOKING_EMAIL",
                        emailVal);
                acBookings.prefs.putString(
                        "BOOKING_TEL", phoneVal);
                acBookings.prefs.putString(
                        "BOOKING_ADDRESS",
                        addressVal);
                // The form is hidden before the summary is shown, so only one of the two panels is
                // visible.
                acBookings.inputLayout.setVisibility(View.GONE);
                nameText.setText(nameVal);
                emailText.setText(emailVal);
                phoneText
                        .setText(phoneVal);
                addressText
                        .setText(addressVal);
                summaryLayout
                        .setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(acBookings.activity,
                        "Please fill the all fields correctly",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without the address requirement, the address is still saved and shown as typed, even
            // when it is blank.
            if (nameVal.trim().length() > 0
                    && emailVal.trim().length() > 0
                    && phoneVal.trim().length() > 0) {
                acBookings.prefs.putString(
                        "BOOKING_NAME", nameVal);
                acBookings.prefs.putString(
                        "BOOKING_EMAIL",
                        emailVal);
                acBookings.prefs.putString(
                        "BOOKING_TEL", phoneVal);
                acBookings.prefs.putString(
                        "BOOKING_ADDRESS",
                        addressVal);
                acBookings.inputLayout.setVisibility(View.GONE);
                nameText.setText(nameVal);
                emailText.setText(emailVal);
                phoneText
                        .setText(phoneVal);
                addressText
                        .setText(addressVal);
                summaryLayout
                        .setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(acBookings.activity,
                        "Please fill the all fields correctly",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
