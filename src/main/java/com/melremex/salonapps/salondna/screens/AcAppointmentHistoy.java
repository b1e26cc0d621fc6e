package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.adapters.AppointmentAdapter;
import com.melremex.salonapps.salondna.entities.EnAppointment;
import com.melremex.salonapps.salondna.storage.AppPreferences;

import java.util.List;

/**
 * The past bookings of this instance, loaded in the background; a notice shows until some arrive.
 */
public class AcAppointmentHistoy extends Activity {

	/** The instance whose bookings are shown. */
	String appointmentId;

	/** The loaded bookings. */
	List<EnAppointment> appointments;

	/** The list container and the empty notice. */
	View contentLayout, emptyLayout;

	/** The adapter. */
	AppointmentAdapter adapter;

	/** The list view. */
	ListView listView;

	/** The context. */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_appointment_history);
		context = this;

		findViewById(R.id.btn_burger).setOnClickListener(new AppointmentHistoryToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(new AppointmentHistoryTabListener(this));

		// Holds the saved INSTANCE_ID, not an appointment id, or "" when none is saved.
		appointmentId = new AppPreferences(this).getString("INSTANCE_ID", "");
		contentLayout = findViewById(R.id.layout_appointments);
		emptyLayout = findViewById(R.id.txv_no_appointments);
		listView = (ListView) findViewById(R.id.list_appointments);
		// The screen starts on the empty notice, with the list hidden until bookings arrive.
		contentLayout.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.VISIBLE);
	}

	/** Loads the history each time the screen comes to the front. */
	@Override
	protected void onResume() {
		super.onResume();
		// A new loader runs on every resume, so the history reloads each time the tab returns. On
		// first show this runs after onCreate, so the views above are already bound.
		new AppointmentHistoryLoader(this, this).loadHistory();
	}
}
