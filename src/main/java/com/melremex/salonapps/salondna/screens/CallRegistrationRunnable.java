/*
 * Reports a call event to the server's register endpoint, sending the app ID and instance ID from
 * home's preferences with device=android.
 */
package com.melremex.salonapps.salondna.screens;

import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.utilities.AppLogger;

class CallRegistrationRunnable implements Runnable {
	final AcHome home;
	
	CallRegistrationRunnable(AcHome home){
		super();
		this.home = home;
	}
	@Override
	public void run() {
		try {
			// Missing preference entries become empty strings and are still sent; the server's
			// reply is discarded and any exception is only printed.
			String sAppId = home.prefs.getString("APP_ID", "");
			String sInstanceId = home.prefs.getString(
					"INSTANCE_ID", "");
			AppLogger.info("REGISTER CALL instanceid:" + sInstanceId);
			ApiClient.request("https://api.salonservice.example"
					+ "/register.aspx?action=call&appid=" + sAppId
					+ "&instanceid=" + sInstanceId
					+ "&device=android");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
