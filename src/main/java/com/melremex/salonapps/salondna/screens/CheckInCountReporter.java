/*
 * Reports a check-in event to the server's register endpoint with the app ID and instance ID from
 * AcCheckIn's static preferences. It holds no state, because every value is read at the moment
 * run() executes.
 */
package com.melremex.salonapps.salondna.screens;

import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.utilities.AppLogger;

final class CheckInCountReporter implements java.lang.Runnable {
	@Override
	public void run() {
		try {
			String sAppId = AcCheckIn.prefs.getString("APP_ID", "");
			String sInstanceId = AcCheckIn.prefs.getString(
					"INSTANCE_ID", "");
			AppLogger.info("REGISTER CHECKIN instanceid:" + sInstanceId);
			ApiClient
					.request("https://api.salonservice.example/register.aspx?action=checkin&appid="
							+ sAppId
							+ "&instanceid="
							+ sInstanceId
							+ "&device=android");
		} catch (Exception e) {
			// Failures are only printed; the reply is discarded and nothing is retried.
			e.printStackTrace();
		}

	}
}
