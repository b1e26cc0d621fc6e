/*
 * No-op button handler for the connection-error alerts; the alert still closes through
 * AlertDialog's default button handling.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final AcBookings parent;

    EmptyDialogClickListener(AcBookings parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
