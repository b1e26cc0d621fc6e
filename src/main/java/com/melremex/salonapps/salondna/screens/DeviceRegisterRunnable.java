/*
 * Registers this device with the booking server for the selected app id. It reads the push token
 * and instance id from the activity's prefs, sends them as query parameters through
 * ApiClient.request, logs the reply and swallows any exception.
 */
package com.melremex.salonapps.salondna.screens;

import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.utilities.AppLogger;

class DeviceRegisterRunnable implements Runnable {

	final AcInfo activity;
	
	DeviceRegisterRunnable(AcInfo acinfo) {
		activity = acinfo;
	}

	public void run() {
		try {
			// Missing values default to empty strings, so the request is still sent with those
			// parameters left blank.
			String deviceToken = activity.prefs.getString("gcmregid", "");
			String instanceId = activity.prefs.getString("INSTANCE_ID", "");
			AppLogger.debug("REGISTRATION instanceid:" + instanceId);
	        String url = "https://api.bookingplatform.example/register.aspx?appid=" + AcInfo.selectedAppId + "&instanceid=" + instanceId + "&device=android&devicetoken=" + deviceToken;
	        String response = ApiClient.request(url);
	        AppLogger.debug("REGISTERED: " + response);
		} catch(Exception exception) {
			exception.printStackTrace();
		}	        
	}
}
