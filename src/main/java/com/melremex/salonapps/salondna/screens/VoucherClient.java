package com.melremex.salonapps.salondna.screens;

import android.content.Context;

import com.melremex.salonapps.salondna.data.parser.AppointmentParser;
import com.melremex.salonapps.salondna.entities.EnVoucher;
import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.storage.AppPreferences;
import com.melremex.salonapps.salondna.utilities.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads and redeems the vouchers of this instance. The list is refilled in place, so an
 * adapter built on it sees the new vouchers; never call the methods on the main thread.
 */
public class VoucherClient
{
	/**
	 * Both are read once, here. A later change in the preferences is not seen, and an unset value
	 * is sent as empty.
	 */
	final String appId, instanceId;
	final List<EnVoucher> vouchers = new ArrayList<EnVoucher>();

	public VoucherClient(Context context)
	{
		AppPreferences prefs = new AppPreferences(context);
		appId = prefs.getString("APP_ID", "");
		instanceId = prefs.getString("INSTANCE_ID", "");
	}

	/**
	 * Fetches the vouchers and refills the list: 1 when there are more unredeemed ones than
	 * before, 2 when not, 0 on any error (the list is then kept).
	 */
	public synchronized int RefreshVouchers() {
		try {
			String response = ApiClient.request("http://api.bookingplatform.example/vouchers.aspx?appid="
					+ appId + "&instanceid=" + instanceId);
			AppLogger.debug("Vouchers: " + response);
			// The response is parsed before the list is cleared, so a bad response leaves the old
			// vouchers in place.
			List<EnVoucher> fresh = AppointmentParser.parseVouchers(response);
			// Example: 2 unredeemed before and 3 after gives 1. 3 and 3, or fewer after, gives 2.
			int before = countUnredeemed(vouchers);
			vouchers.clear();
			vouchers.addAll(fresh);
			return countUnredeemed(vouchers) > before ? 1 : 2;
		} catch (Throwable t) {
			AppLogger.debug("Vouchers failed: " + t);
			return 0;
		}
	}

	/** Redeems the voucher on the server; true when it answers "1". */
	public boolean redeem(EnVoucher voucher) {
		try {
			String response = ApiClient.request("http://api.bookingplatform.example/redeemvoucher.aspx?instanceid="
					+ instanceId + "&voucherid=" + voucher.getId());
			// Trimming lets "1\n" count. A null response throws here and ends in false below.
			return "1".equals(response.trim());
		} catch (Throwable t) {
			AppLogger.debug("Redeem failed: " + t);
			return false;
		}
	}

	private static int countUnredeemed(List<EnVoucher> list) {
		int count = 0;
		for (EnVoucher v : list) {
			if (!v.isRedeemed()) {
				count++;
			}
		}
		return count;
	}
}
