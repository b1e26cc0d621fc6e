/*
 * Reports an info event to the server's register endpoint, sending the app ID, instance ID and
 * info ID captured at construction with device=android.
 */
package com.melremex.salonapps.salondna.screens;

import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.utilities.AppLogger;

final class InfoRegistrationRunnable implements Runnable {
	final String sInstanceId;
	final String sAppId;
	final String sInfoId;

	InfoRegistrationRunnable(String sInstanceId, String sAppId, String sInfoId) {
		super();
		this.sInstanceId = sInstanceId;
		this.sAppId = sAppId;
		this.sInfoId = sInfoId;
	}

	@Override
	public void run() {
		// The three values are fixed when the runnable is built, so later preference changes do
		// not affect a pending run; failures are only printed and the reply is discarded.
		try {
			AppLogger.info("REGISTER INFO instanceid:" + sInstanceId);
			ApiClient.request("https://api.salonservice.example/register.aspx?action=info&appid="
					+ sAppId + "&instanceid=" + sInstanceId
						+ "&device=android&data=" + sInfoId);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
