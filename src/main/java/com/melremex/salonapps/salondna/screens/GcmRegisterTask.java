/*
 * Registers the device for Google Cloud Messaging on a background thread and stores the result in
 * the application's preferences. The background step creates the messaging client if needed,
 * registers with the sender id, and saves the app version code, the registration id and an expiry
 * time. The resulting message goes to a hook on the main thread.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask<Void, Void, String>
{
	final SalonApplication application;

	GcmRegisterTask(SalonApplication application)
	{
		this.application = application;
	}

	/**
	 * Returns a status message: the registration id on success, the IOException text on a failed
	 * register call, or an empty string if the package lookup fails.
	 */
	protected String registerDevice(Void... params) {
		String msg = "";
		try {
			if (application.gcm == null) {
				application.gcm = GoogleCloudMessaging.getInstance(application.getApplicationContext());
			}
			application.registrationId = application.gcm.register(application.senderId);
			msg = "Device registered, registration ID=" + application.registrationId;
			Log.i("GCM", msg);

			int appVersion;
			try {
				PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
				appVersion = packageInfo.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				// An empty string here means the registration id is already set on the
				// application, but nothing is written to preferences.
				return "";
			}

			// These three values are written together by the single commit below. Other code
			// reading "appversion", "gcmregid" or "GcmExpiry" depends on these exact keys.
			SharedPreferences.Editor editor = application.prefs.edit();
			editor.putInt("appversion", appVersion);
			editor.putString("gcmregid", application.registrationId);

			// set expiry date to be a week (7 days) from now
			long expiryDateTime = System.currentTimeMillis() + (1000 * 60 * 60 * 24 * 7);
			editor.putLong("GcmExpiry", expiryDateTime);

			// persist the values
			editor.commit();
		} catch (IOException ex) {
			// A failed register call skips all preference writes, so the stored values stay as
			// they were.
			msg = "Error :" + ex.getMessage();
		}
		return msg;

	}

	/**
	 * Empty by default. A subclass can override it to act on the message, which arrives on the
	 * main thread through onPostExecute.
	 */
	protected void onRegistered(String message) {}

	@Override
	protected String doInBackground(Void... params) {
		return registerDevice(params);
	}

	@Override
	protected void onPostExecute(String message) {
		onRegistered(message);
	}
}
