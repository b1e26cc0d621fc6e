/*
 * Handles a time chosen in the bookings time picker by storing the hour and minute on the screen
 * and showing them as a zero-padded HH:MM string.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class BookingsTimeListener implements TimePickerDialog.OnTimeSetListener
{
	final AcBookings bookings;

	BookingsTimeListener(AcBookings bookings)
	{
		this.bookings = bookings;
	}

	@Override
	public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
		bookings.hour = selectedHour;
		bookings.minute = selectedMinute;

		String hourText = "" + bookings.hour;
		String minuteText = "" + bookings.minute;

		// A value below 10 gets a leading zero, so hour 9 and minute 5 give "09:05", while 14 and
		// 30 give "14:30".
		String value = (bookings.hour < 10 ? "0" + bookings.hour : hourText) + ":" +
				       (bookings.minute < 10 ? "0" + bookings.minute : minuteText);

		bookings.timeField.setText(value);
	}
}
