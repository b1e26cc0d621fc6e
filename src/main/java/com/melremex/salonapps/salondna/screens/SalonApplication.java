/*
 * Application subclass that, on process start, opens the app's preferences and keeps the
 * application context for static access. It then checks the stored push registration ID and starts
 * a GcmRegisterTask if that ID is unusable. A stored ID is usable only if it is non-empty, was
 * saved under the current version code and has not passed its stored expiry time.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.melremex.salonapps.salondna.utilities.AppLogger;

public class SalonApplication extends Application {
	private static Context appContext;
	String registrationId;
	GoogleCloudMessaging gcm;
	String senderId = "YOUR_GCM_SENDER_ID";
	SharedPreferences prefs;
	public static Context getAppContext(){
		return appContext;
	}
	private String getStoredRegistrationId(Context context) {
		String storedRegId = prefs.getString("gcmregid", "");
		if (storedRegId.length() == 0)
			return "";

		// A missing entry reads as Integer.MIN_VALUE and so differs from any ordinary version
		// code, forcing re-registration.
		int storedVersionCode = prefs.getInt("appversion", Integer.MIN_VALUE);
		int versionCode;
		try {
			// If the package lookup fails, an empty ID is returned, which also triggers
			// registration.
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
		if (storedVersionCode != versionCode || isRegistrationExpired()) {
			Log.v("inf", "App version changed or registration expired.");
			return "";
		}

		return storedRegId;
	}

	private boolean isRegistrationExpired() {
		// A missing expiry reads as -1, which the current time always exceeds, so the registration
		// counts as expired.
		long expirationTime = prefs.getLong("GcmExpiry", -1);
		return System.currentTimeMillis() > expirationTime;
	}

	public void registerDevice() {
		new GcmRegisterTask(this).execute((Void) null, (Void) null, (Void) null);
	}
	@Override
	public void onCreate() {

		try {
			super.onCreate();
			AppLogger.debug("Mira oncreate");
			prefs = getSharedPreferences("DOXIMITY_DOXIMITY_CONFIG", 0);
			appContext = this.getApplicationContext();
			registrationId = getStoredRegistrationId(appContext);
			// is the current registration id valid?
			
			if (registrationId.length() == 0) {
				registerDevice();
			}

		} catch (Exception ex) {
			// Setup failures are only logged; startup continues without registration.
			AppLogger.debug(ex.getMessage());
		}
		super.onCreate();
	}
}
