/*
 * Handler for the No button of the clear-order confirmation; it dismisses the dialog and leaves
 * the order list as it is.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

class ClearOrderCancelListener implements
        DialogInterface.OnClickListener {
    final ClearOrderClickListener parent;

    ClearOrderCancelListener(ClearOrderClickListener clearOrderClickListener) {
        parent = clearOrderClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
