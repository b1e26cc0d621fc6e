/*
 * Empties the ordered items once the user confirms, then switches the screen to its empty-order
 * state: the order list and footer are hidden and the empty view is shown.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;
import android.view.View;

class ClearOrderConfirmListener implements
        DialogInterface.OnClickListener {
    final ClearOrderClickListener parent;

    ClearOrderConfirmListener(ClearOrderClickListener clearOrderClickListener) {
        parent = clearOrderClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.acBookings.bookingData.getListOrder().clear();
        parent.acBookings.orderLayout.setVisibility(View.GONE);
        parent.acBookings.emptyOrderView.setVisibility(View.VISIBLE);
        parent.acBookings.orderFooter.setVisibility(View.GONE);
        // The total is recomputed through the static AcBookings.updateTotal only after the list
        // has been emptied.
        AcBookings.updateTotal();
        dialog.dismiss();
    }
}
