/*
 * One tick of the voucher countdown. At 3 seconds left, a tick shows a toast with 2. At 1 or less,
 * it starts a reward check and stops the timer.
 */
package com.melremex.salonapps.salondna.screens;

import android.widget.Toast;

class VoucherCountdownTask implements Runnable
{
	final AcVoucherList list;

	VoucherCountdownTask(AcVoucherList list)
	{
		this.list = list;
	}

	@Override
	public void run() {
		// The check runs at 1 rather than 0, so the value shown last in a toast is 1.
		if (AcVoucherList.secondsRemaining <= 1) {
			AcVoucherList.rewardChecker.checkRewards();
			AcVoucherList.countdownTimer.stop();
		} else {
			AcVoucherList.secondsRemaining--;
			Toast.makeText(list.getApplicationContext(), "Seconds Remaining: " + AcVoucherList.secondsRemaining, Toast.LENGTH_SHORT).show();
		}
	}
}
