/*
 * Starts a background reward check for the voucher list and builds a dark-themed progress dialog
 * on the parent tab group.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.ProgressDialog;
import android.content.Context;

class VoucherRewardChecker
{
	final AcVoucherList list;

	private ProgressDialog progressDialog;
	private final Context context;

	public VoucherRewardChecker(AcVoucherList list, Context context)
	{
		this.list = list;
		// The list's parent must be a MainTabGroup, otherwise construction throws.
		this.progressDialog = new ProgressDialog((MainTabGroup) list.getParent(), ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
		this.context = context;
	}

	final void checkRewards() {
		new RewardCheckTask(this).execute(new Void[] { null });
	}
}
