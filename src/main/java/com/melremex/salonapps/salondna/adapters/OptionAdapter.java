/*
 * Draws each EnMenuItemOption as a row_option row whose tick image mirrors the option's checked
 * flag at the moment the row is built. The click listener is fixed at construction and shared by
 * all rows. After a flag changes, the list has to be redrawn, for example with
 * notifyDataSetChanged, before the tick shows the new state.
 */
package com.melremex.salonapps.salondna.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.EnMenuItemOption;

import java.util.List;

/**
 * Rows of a menu item's options: a tick box (check_on when the option is checked, else check_off)
 * and the option name.
 */
public class OptionAdapter extends ArrayAdapter<EnMenuItemOption> {

    /**
     * Final, so unlike the menu adapters, this one's listener cannot be swapped after
     * construction.
     */
    private final View.OnClickListener clickListener;

    public OptionAdapter(Context context, List<EnMenuItemOption> options, View.OnClickListener listener) {
        super(context, 0, options);
        this.clickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EnMenuItemOption option = getItem(position);
        // A new row is made on each call, so the tick image is always set fresh from the flag.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.row_option, parent, false);
        ((ImageView) v.findViewById(R.id.img_check)).setImageResource(
                option.isChecked() ? R.drawable.check_on : R.drawable.check_off);
        ((TextView) v.findViewById(R.id.txv_option_name)).setText(option.getName());
        v.setOnClickListener(clickListener);
        return v;
    }
}
