/*
 * Opens or closes the shared sliding side menu when the attached view is clicked.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class BookingsToggleListener implements View.OnClickListener
{
	final AcBookings bookings;
	
	BookingsToggleListener(AcBookings bookings)
	{
		this.bookings = bookings;
	}
	
	@Override
	public void onClick(View v)
	{
		AcTabMenu.slidingMenu.toggle();
	}
}
