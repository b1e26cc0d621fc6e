/*
 * Downloads the app XML for the home screen's selected location on a background thread and parses
 * it into the shared NetMasterDataInstance. If the parsed data has a non-empty app ID and at least
 * one day, it caches the raw XML in preferences. Back on the UI thread, onPostExecute passes the
 * result to onLoadFinished, which calls checkAppVersion(true) on success.
 */
package com.melremex.salonapps.salondna.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.salonapps.salondna.data.parser.AppointmentParser;
import com.melremex.salonapps.salondna.entities.NetMasterDataInstance;
import com.melremex.salonapps.salondna.network.ApiClient;

public class AppXmlLoadTask extends AsyncTask<Void, Boolean, Message> {

	final AppDataLoader parent;
	public AppXmlLoadTask(AppDataLoader loader) {
		parent = loader;
	}

	@Override
	protected Message doInBackground(Void... params) {
		return loadAppXml(params);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(Message result) {
		onLoadFinished(result);
	}
	protected Message loadAppXml(Void... params) {
		Message message = new Message();
		String dataUrl;
		String xmlData;
		try {
			dataUrl = "http://api.salonservice.example/appxml.aspx?appid="
					+ parent.home.selectedLocation;
			xmlData = ApiClient.request(dataUrl);
			// A null or empty reply skips parsing and caching but still counts as success below,
			// so the version check runs anyway.
			if (xmlData != null) {
				try {
					if (xmlData.length() > 0) {
						AppointmentParser.parse(xmlData);
						if (NetMasterDataInstance
								.getMasterDataInstance() != null) {
							if (NetMasterDataInstance
									.getMasterDataInstance().getAppID() != null
									&& NetMasterDataInstance
											.getMasterDataInstance().getAppID()
											.length() > 0) {
								if (NetMasterDataInstance
										.getMasterDataInstance().getListDays() != null
										&& NetMasterDataInstance
												.getMasterDataInstance()
												.getListDays().size() > 0) {
									// Removing and then putting replaces any earlier cached XML; a
									// reply that parses to no app ID or no days leaves the old
									// cache in place.
									parent.home.prefs
											.remove("DATA_FROM_SHARE_PREFER");
									parent.home.prefs.putString(
											"DATA_FROM_SHARE_PREFER",
											xmlData);
								}
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// what becomes 1 once the request returns, even if parsing failed in the inner catch;
			// only a failure in the request itself leaves the default 0, which skips the version
			// check.
			message.what = 1;
		} catch (Exception ex) {

		} catch (Throwable ex) {

		}
		return message;
	}

	protected void onLoadFinished(Message result) {
		if (result.what == 1) {
			parent.home.checkAppVersion(true);
		}
	}
}
