/*
 * Asks the voucher client to refresh vouchers on a background thread and reports the outcome in
 * toasts. Before the call it shows a "checking" toast. Afterwards, status 1 refreshes the voucher
 * list and announces a new reward, 2 reports no new rewards, and any other value reports an error.
 */
package com.melremex.salonapps.salondna.screens;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

public class RewardCheckTask extends AsyncTask<Void, Void, Message>
{
	final VoucherRewardChecker checker;

	public RewardCheckTask(VoucherRewardChecker checker)
	{
		this.checker = checker;
	}

	@Override
	protected void onPreExecute(){
		Toast.makeText(checker.list.getApplicationContext(), "Checking for new rewards..", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected Message doInBackground(Void... params)
	{
		Message msg = new Message();
		// The refresh call's return code goes straight into what and decides which branch of
		// onPostExecute runs.
		msg.what = AcVoucherList.voucherClient.RefreshVouchers();
		return msg;
	}

	@Override
	protected void onPostExecute(Message msg) {
		if(msg.what == 1) {
			// The list adapter is told to redraw only in the new-reward case.
			checker.list.voucherAdapter.notifyDataSetChanged();
			Toast.makeText(checker.list.getApplicationContext(), "You have a new reward!", Toast.LENGTH_LONG).show();
		}
		else if(msg.what == 2) {
			Toast.makeText(checker.list.getApplicationContext(), "No new rewards.", Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(checker.list.getApplicationContext(), "Error checking for rewards - do you have internet access?", Toast.LENGTH_SHORT).show();
		}
	}
}
