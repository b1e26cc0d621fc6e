package com.melremex.salonapps.salondna.screens;

import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.utilities.AppLogger;

/**
 * Registers this device's token and instance id for the selected app id; run it off the main
 * thread, because it does network work.
 */
class DeviceRegisterRunnable implements Runnable {

	final AcInfo activity;
	
	DeviceRegisterRunnable(AcInfo acinfo) {
		activity = acinfo;
	}

	public void run() {
		try {
			// Missing preferences become empty strings, so the request still goes out with blank
			// parameters.
			String s = activity.prefs.getString("gcmregid", "");
			String s1 = activity.prefs.getString("INSTANCE_ID", "");
			AppLogger.debug((new StringBuilder("REGISTRATION instanceid:")).append(s1).toString());
	        String s2 = (new StringBuilder("https://api.bookingplatform.example/register.aspx?appid=")).append(AcInfo.selectedAppId).append("&instanceid=").append(s1).append("&device=android&devicetoken=").append(s).toString();
	        String s3 = ApiClient.request(s2);
	        AppLogger.debug((new StringBuilder("REGISTERED: ")).append(s3).toString());
		} catch(Exception exception) {
			exception.printStackTrace();
		}	        
	}
}
