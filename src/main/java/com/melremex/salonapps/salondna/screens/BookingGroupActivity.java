/*
 * Tab group for bookings: after MainTabGroup's setup, it starts AcBookings as its child under the
 * tag "BOOKING_TAB".
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.os.Bundle;

public class BookingGroupActivity extends MainTabGroup {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent(this, AcBookings.class);
		startTab("BOOKING_TAB", i);
	}

}
