/*
 * Handles a date chosen in the bookings date picker by storing the year, month and day on the
 * bookings screen and writing them into its date field as day-month-year.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BookingsDateListener implements DatePickerDialog.OnDateSetListener
{
	final AcBookings bookings;
	
	BookingsDateListener(AcBookings bookings)
	{
		this.bookings = bookings;
	}
	
	@Override
	public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
	{
		bookings.year = selectedYear;
		bookings.month = selectedMonth;
		bookings.day = selectedDay;

        // DatePicker months run from 0 to 11, so one is added for display: a picked month of 0 is
        // shown as 1. The stored month keeps the 0-based value.
        int calendarMonth = selectedMonth + 1;

		String value = bookings.day + "-" + calendarMonth + "-" + bookings.year;
		bookings.dateField.setText(value);
	}
}
