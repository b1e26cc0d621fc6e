package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.adapters.VoucherAdapter;
import com.melremex.salonapps.salondna.entities.EnVoucher;

/**
 * The voucher list: loads the vouchers, redeems a tapped one, and checks for new rewards after
 * a short countdown.
 */
public class AcVoucherList extends Activity implements AdapterView.OnItemClickListener {

	/** The client whose voucher list the adapter shows. */
	static VoucherClient voucherClient;

	/** Checks for new rewards. */
	static VoucherRewardChecker rewardChecker;

	/** Ticks the countdown before the reward check. */
	static RepeatingTimer countdownTimer;

	/** Seconds left in the countdown. */
	static int secondsRemaining;

	/** The voucher adapter. */
	VoucherAdapter voucherAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_voucher_list);

		findViewById(R.id.btn_burger).setOnClickListener(new VoucherListToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(new VoucherListHomeListener(this));
		View back = findViewById(R.id.btn_back);
		back.setOnClickListener(new VoucherCloseListener(this));
		// The back button shows only when the list was opened with showback true.
		back.setVisibility(getIntent().getBooleanExtra("showback", false) ? View.VISIBLE : View.GONE);

		// The application context keeps this static client from holding the activity.
		voucherClient = new VoucherClient(getApplicationContext());
		voucherAdapter = new VoucherAdapter(this, voucherClient.vouchers);
		ListView listView = (ListView) findViewById(R.id.list_vouchers);
		listView.setEmptyView(findViewById(R.id.txv_no_vouchers));
		listView.setAdapter(voucherAdapter);
		listView.setOnItemClickListener(this);

		// A local copy, so the thread keeps this client even if a newer list replaces the static
		// field.
		final VoucherClient client = voucherClient;
		new Thread(new Runnable() {
			@Override
			public void run() {
				client.RefreshVouchers();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						voucherAdapter.notifyDataSetChanged();
					}
				});
			}
		}).start();

		rewardChecker = new VoucherRewardChecker(this, getParent());
		// A countdown left running by an earlier list would otherwise keep ticking.
		if (countdownTimer != null) {
			countdownTimer.stop();
		}
		countdownTimer = new RepeatingTimer(new VoucherCountdownTask(this));
		// The reward check waits 5 seconds.
		secondsRemaining = 5;
		countdownTimer.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		EnVoucher voucher = voucherAdapter.getItem(position);
		// Taps on redeemed vouchers do nothing.
		if (voucher.isRedeemed()) {
			return;
		}
		new AlertDialog.Builder(getParent())
				.setTitle("Redeem voucher?")
				.setMessage(voucher.getName())
				.setPositiveButton("Redeem", new VoucherRedeemListener(this, voucher))
				.setNegativeButton("Cancel", new CancelDialogListener(this))
				.create().show();
	}

	/**
	 * Redeems the voucher in the background, then marks it redeemed or reports the failure.
	 */
	void redeemVoucher(final EnVoucher voucher) {
		// A local copy, so the redeem goes to the client this list opened with.
		final VoucherClient client = voucherClient;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean redeemed = client.redeem(voucher);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (redeemed) {
							// A voucher is marked only after the client reports success; on
							// failure it stays unchanged.
							voucher.setRedeemed(true);
							voucherAdapter.notifyDataSetChanged();
							Toast.makeText(getApplicationContext(), "Voucher redeemed", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(), "Could not redeem the voucher", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
}
