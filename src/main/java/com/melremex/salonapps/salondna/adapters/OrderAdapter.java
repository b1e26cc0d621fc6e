package com.melremex.salonapps.salondna.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.EnOrder;

import java.util.List;

/**
 * Rows of the booking list: the order's name, price and chosen options, with a Remove button.
 */
public class OrderAdapter extends ArrayAdapter<EnOrder> {
    private final View.OnClickListener removeListener;

    public OrderAdapter(Context context, List<EnOrder> orders, View.OnClickListener removeListener) {
        super(context, 0, orders);
        this.removeListener = removeListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses recycled rows. Name, price and listener are all set again on every call.
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.row_order, parent, false);
        }
        EnOrder order = getItem(position);

        // The remove listener finds the order by this text, so it holds the name and chosen options.
        ((TextView) v.findViewById(R.id.txv_total_order_name)).setText(order.getRowText());
        ((TextView) v.findViewById(R.id.txv_total_order_price)).setText(
                MenuItemAdapter.formatPrice(order.getPrice()));

        // The listener sits on the Remove button, not the row, so tapping elsewhere on the row
        // removes nothing.
        v.findViewById(R.id.btn_remove_order).setOnClickListener(removeListener);
        return v;
    }
}
