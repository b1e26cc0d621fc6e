/*
 * Registers this installation with the server's register endpoint. It sends the app ID, instance
 * ID and push device token from home's preferences, plus the current AcHome.hasRegistered flag.
 */
package com.melremex.salonapps.salondna.screens;

import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.utilities.AppLogger;

class RegistrationRunnable implements Runnable {
	final AcHome home;
	
	RegistrationRunnable(AcHome home){
		super();
		this.home = home;
	}
	@Override
	public void run() {
		try {
			String sDeviceToken = home.prefs.getString("gcmregid", "");
			String sAppId = home.prefs.getString("APP_ID", "");
			String sInstanceId = home.prefs.getString(
					"INSTANCE_ID", "");
			AppLogger.info("REGISTRATION instanceid:"
					+ sInstanceId);
			// Registering Installation id with server.
			String sRet = ApiClient
					.request("https://api.salonservice.example/register.aspx?appid="
							+ sAppId + "&instanceid=" + sInstanceId
							+ "&device=android"
							+ "&devicetoken=" + sDeviceToken + "&hasregistered="
							+ AcHome.hasRegistered);
			AppLogger.info("REGISTERED: " + sRet);
			// The flag turns true only after a non-empty token has been sent, so this request
			// still carries the old value and later runs report true; a run without a token leaves
			// it unchanged.
			if (sDeviceToken != null && !"".equals(sDeviceToken)){
				AcHome.hasRegistered = true;
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
