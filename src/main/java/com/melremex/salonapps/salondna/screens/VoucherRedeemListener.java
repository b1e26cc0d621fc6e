/*
 * Dialog button handler that redeems the voucher it was built with on the voucher list screen,
 * whichever button was pressed.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

import com.melremex.salonapps.salondna.entities.EnVoucher;

class VoucherRedeemListener implements DialogInterface.OnClickListener
{
	final AcVoucherList list;
	final EnVoucher voucher;

	VoucherRedeemListener(AcVoucherList list, EnVoucher voucher)
	{
		this.list = list;
		this.voucher = voucher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		list.redeemVoucher(voucher);
	}
}
