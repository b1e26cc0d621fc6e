/*
 * Dialog button handler for the voucher list that only cancels the dialog it was pressed in.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
	final AcVoucherList list;
	CancelDialogListener(AcVoucherList list)
	{
		this.list = list;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
