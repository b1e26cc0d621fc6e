/*
 * Deletes at most one matching entry per tap. It then either refreshes the list and total or, when
 * the list is now empty, swaps to the empty-order view.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.EnOrder;

/**
 * Removes one ordered item from the booking list, matching it by the text shown in the tapped
 * row's total-order text view.
 */
class RemoveOrderClickListener implements View.OnClickListener {
    final AcBookings acBookings;

    RemoveOrderClickListener(AcBookings acBookings) {
        this.acBookings = acBookings;
    }

    @Override
    public void onClick(View v) {
        // The name is read through the tapped view's parent, so the button must sit directly in
        // the RelativeLayout that holds that text view. Any other parent type throws a
        // ClassCastException.
        TextView orderitemname = (TextView) ((RelativeLayout) v.getParent())
                .findViewById(R.id.txv_total_order_name);
        EnOrder order = new EnOrder();
        order.setName(orderitemname.getText().toString());
        int size = acBookings.bookingData.getListOrder().size();
        for (int i = 0; i < size; i++) {
            if (acBookings.bookingData.getListOrder().get(i).isOnOrderList(order)) {
                acBookings.bookingData.getListOrder().remove(i);
                // Stopping right after remove keeps the loop from reading past the shortened list,
                // and among duplicates only the first match is removed.
                break;
            }
        }
        if (acBookings.bookingData.getListOrder().size() > 0) {
            acBookings.adapter.notifyDataSetChanged();
            AcBookings.updateTotal();
        } else {
            acBookings.orderLayout.setVisibility(View.GONE);
            acBookings.emptyOrderView.setVisibility(View.VISIBLE);
            acBookings.orderFooter.setVisibility(View.GONE);
        }
    }
}
