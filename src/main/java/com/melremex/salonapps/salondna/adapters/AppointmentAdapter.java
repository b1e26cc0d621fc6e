/*
 * Turns each EnAppointment of the given list into a row_appointment row, recycling the row the
 * list view passes in when there is one. Date and time are joined with a single space, so an empty
 * time leaves a trailing space.
 */
package com.melremex.salonapps.salondna.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.EnAppointment;

import java.util.List;

/**
 * Rows of the past bookings: "date time" and the booking's status.
 */
public class AppointmentAdapter extends ArrayAdapter<EnAppointment> {

    public AppointmentAdapter(Context context, List<EnAppointment> appointments) {
        // Resource id 0 is passed because getView inflates row_appointment itself and never uses
        // ArrayAdapter's default row.
        super(context, 0, appointments);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A null convertView means there is no row to recycle. An existing row is reused as it is,
        // which works because both texts are overwritten below, so no text from an earlier
        // appointment stays.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.row_appointment, parent, false);
        }
        EnAppointment appointment = getItem(position);
        ((TextView) v.findViewById(R.id.txv_appointment_date)).setText(
                appointment.getDate() + " " + appointment.getTime());
        ((TextView) v.findViewById(R.id.txv_appointment_status)).setText(appointment.getStatus());
        return v;
    }
}
