/*
 * Fills a row_menu_header row for each EnMenuHeader with its name and the shared click listener. A
 * header's item list is not shown in these rows, and the listener gets only the tapped view.
 */
package com.melremex.salonapps.salondna.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.EnMenuHeader;

import java.util.List;

/**
 * Rows of the services menu sections: each shows the section name in txv_header_name.
 */
public class MenuHeaderAdapter extends ArrayAdapter<EnMenuHeader> {

    private View.OnClickListener clickListener;

    public MenuHeaderAdapter(Context context, List<EnMenuHeader> headers) {
        super(context, 0, headers);
    }

    /**
     * Rows already built keep the listener they got, because getView reads this field only when it
     * makes a row.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is left unused.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.row_menu_header, parent, false);
        ((TextView) v.findViewById(R.id.txv_header_name)).setText(getItem(position).getName());
        v.setOnClickListener(clickListener);
        return v;
    }
}
