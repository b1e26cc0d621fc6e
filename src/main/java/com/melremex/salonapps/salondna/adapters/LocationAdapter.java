/*
 * Builds one row_location row per EnMultiLocation, showing its name and attaching the listener
 * given to setOnLocationClickListener. The same listener is shared by every row, so the tapped
 * view is its only clue to which location was chosen.
 */
package com.melremex.salonapps.salondna.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.EnMultiLocation;

import java.util.List;

/**
 * Rows of the location chooser: each shows a location name in txv_location, which the row's click
 * listener reads back.
 */
public class LocationAdapter extends ArrayAdapter<EnMultiLocation> {

    /**
     * Null until setOnLocationClickListener is called; rows built before then get a null listener.
     */
    private View.OnClickListener clickListener;

    public LocationAdapter(Activity activity, List<EnMultiLocation> locations) {
        super(activity, 0, locations);
    }

    public void setOnLocationClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, so no text or listener from a
        // recycled row carries over.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.row_location, parent, false);
        ((TextView) v.findViewById(R.id.txv_location)).setText(getItem(position).getName());
        v.setOnClickListener(clickListener);
        return v;
    }
}
