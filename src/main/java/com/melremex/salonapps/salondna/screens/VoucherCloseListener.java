/*
 * Finishes the voucher list screen and stops its static countdown timer, if one is set.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class VoucherCloseListener implements View.OnClickListener
{
	final AcVoucherList list;
	VoucherCloseListener(AcVoucherList list)
	{
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.finish();
		if (AcVoucherList.countdownTimer != null) {
			AcVoucherList.countdownTimer.stop();
		}
	}
}
