/*
 * Shows each EnVoucher in a row_voucher row, recycling convertView when it is offered. The
 * redeemed flag picks both the state text and the colours. Marking a voucher with setRedeemed and
 * redrawing the list switches it from "Tap to redeem" to "Redeemed" with the greyed look.
 */
package com.melremex.salonapps.salondna.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.EnVoucher;

import java.util.List;

/**
 * Rows of the voucher list: name, description and whether it is redeemed (redeemed ones greyed).
 */
public class VoucherAdapter extends ArrayAdapter<EnVoucher> {

    public VoucherAdapter(Context context, List<EnVoucher> vouchers) {
        super(context, 0, vouchers);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.row_voucher, parent, false);
        }
        EnVoucher voucher = getItem(position);
        // Read once so that the state text and all three colours agree for this row.
        boolean redeemed = voucher.isRedeemed();

        TextView name = (TextView) v.findViewById(R.id.txv_voucher_name);
        TextView description = (TextView) v.findViewById(R.id.txv_voucher_description);
        TextView state = (TextView) v.findViewById(R.id.txv_voucher_state);
        name.setText(voucher.getName());
        description.setText(voucher.getDescription());
        state.setText(redeemed ? "Redeemed" : "Tap to redeem");

        // All three colours are set on both branches because rows are recycled. Without that, a
        // row reused from a redeemed voucher would keep the redeemed colours when showing an
        // unredeemed one.
        name.setTextColor(redeemed ? 0xFF9E9E9E : 0xFF212121);
        description.setTextColor(redeemed ? 0xFF9E9E9E : 0xFF616161);
        state.setTextColor(redeemed ? 0xFF9E9E9E : 0xFF7B1FA2);
        return v;
    }
}
