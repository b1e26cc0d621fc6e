/*
 * Switches the shared tab host back to tab 0 and marks tab 0 as selected when the attached view is
 * clicked.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class BookingsHomeListener implements View.OnClickListener
{
	final AcBookings bookings;
	BookingsHomeListener(AcBookings bookings)
	{
		this.bookings = bookings;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.tabHost.setCurrentTab(0);
		AcTabMenu.selectTab(0);
	}
}
