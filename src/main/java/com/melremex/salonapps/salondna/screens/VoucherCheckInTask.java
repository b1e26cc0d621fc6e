/*
 * Sends a check-in to the server in the background and reacts on the UI thread. The URL is built
 * from the stored app ID, instance ID and AcCheckIn.checkInCount and saved in preferences as
 * checkinurl. It is reused until a reply of 1 removes it. The reply, stripped of newlines, is
 * parsed into parent.count: 1 opens vouchers, -1 shows a send error and any other number does
 * nothing.
 */
package com.melremex.salonapps.salondna.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.utilities.AppLogger;

public class VoucherCheckInTask extends AsyncTask<Void, Boolean, Message> {

	final VoucherCheckInSender parent;
	public VoucherCheckInTask(VoucherCheckInSender voucherCheckInSender) {
		parent=voucherCheckInSender;
	}

	@Override
	protected Message doInBackground(Void... params) {
		return postVoucher(params);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(Message result) {
		handleVoucherResult(result);
	}

	protected Message postVoucher(Void... params) {
		Message msg = new Message();
		String strRet;
		try {
			String checkinUrl;
			// the pending check-in URL is kept until the server accepts it
			if (AcCheckIn.prefs.getString("checkinurl",
					"").equalsIgnoreCase("")) {
				checkinUrl = "http://api.salonservice.example/checkin.aspx?appid="
						+ AcCheckIn.prefs.getString("APP_ID", "")
						+ "&instanceid="
						+ AcCheckIn.prefs.getString(
								"INSTANCE_ID", "")
						+ "&checkincount="
						+ AcCheckIn.checkInCount;
				// Because the URL is saved before the request, a failed or rejected attempt is
				// resent later with the same URL, including the check-in count from the first
				// attempt.
				AcCheckIn.prefs.putString(
						"checkinurl", checkinUrl);
			} else {
				checkinUrl = AcCheckIn.prefs.getString(
						"checkinurl", "");
			}
			strRet = ApiClient.request(checkinUrl);
			AppLogger.debug("strRet post Voucer ::: " + strRet);
			// A null or non-numeric reply throws here, so what stays 0 and the result handler
			// shows the validation error.
			parent.count = Integer
					.parseInt(strRet.replace("\n", ""));

			msg.what = 1;
		} catch (Exception e) {
			AppLogger.debug("Exception post voucher AcCheckIn");
		}
		return msg;
	}

	protected void handleVoucherResult(Message successMsg) {
		if (successMsg.what == 1) {
			if (1 == parent.count) {
				parent.owner.openVouchers();
				AcCheckIn.prefs.remove("checkinurl");
			} else if (-1 == parent.count) {
				AcCheckIn.showSendError();
			}
		} else {
			AcCheckIn.showValidationError();
		}
	}
}
