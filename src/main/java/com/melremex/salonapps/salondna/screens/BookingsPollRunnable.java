/*
 * Repeating poll task: each run fetches appointments for the bookings screen and then schedules
 * itself again through that screen's handler.
 */
package com.melremex.salonapps.salondna.screens;

class BookingsPollRunnable implements Runnable
{
	final AcBookings bookings;

	BookingsPollRunnable(AcBookings bookings)
	{
		this.bookings = bookings;
	}

	@Override
	public void run() {
		new AppointmentFetcher(bookings, bookings).fetchAppointment();
		// Posting the screen's own runnable again keeps the poll going every 10 seconds until
		// something removes it from the handler.
		bookings.pollHandler.postDelayed(bookings.pollRunnable, 10000L);
	}
}
