/*
 * Opens the bookings screen's dialog with id 998 when the attached view is clicked.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class BookingsDialogListener implements View.OnClickListener
{
	final AcBookings bookings;

    BookingsDialogListener(AcBookings bookings)
    {
        this.bookings = bookings;
    }

    @Override
    public void onClick(View v)
    {
        bookings.showDialog(998);
    }
}
