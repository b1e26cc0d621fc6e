/*
 * Fetches the app XML for the location selected on the home screen in a background thread, parses
 * it into the shared NetMasterDataInstance and caches the raw reply in preferences when it yields
 * a non-empty app ID and at least one day. On the UI thread, a successful run calls
 * checkAppVersion(false), whereas the home screen's own loader passes true.
 */
package com.melremex.salonapps.salondna.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.salonapps.salondna.data.parser.AppointmentParser;
import com.melremex.salonapps.salondna.entities.NetMasterDataInstance;
import com.melremex.salonapps.salondna.network.ApiClient;

public class MasterDataFetchTask extends AsyncTask<Void, Boolean, Message> {

	final LocationDataLoader parent;

	public MasterDataFetchTask(LocationDataLoader loader) {
		parent = loader;
	}

	@Override
	protected Message doInBackground(Void... params) {
		return fetchMasterData(params);
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(Message result) {
		onMasterDataFetched(result);
	}

	protected Message fetchMasterData(Void... params) {
		Message msg = new Message();
		String strRet;
		String strurl;
		try {
			strurl = "http://api.salonservice.example/appxml.aspx?appid="
					+ parent.home.selectedLocation;
			strRet = ApiClient.request(strurl);
			// A null or empty reply skips parsing but is still treated as success below, so the
			// version check still runs.
			if (strRet != null) {
				try {
					if (strRet.length() > 0) {
						AppointmentParser.parse(strRet);
						if (NetMasterDataInstance.getMasterDataInstance() != null) {
							if (NetMasterDataInstance.getMasterDataInstance()
									.getAppID() != null
									&& NetMasterDataInstance
											.getMasterDataInstance().getAppID()
											.length() > 0) {
								if (NetMasterDataInstance
										.getMasterDataInstance().getListDays() != null
										&& NetMasterDataInstance
												.getMasterDataInstance()
												.getListDays().size() > 0) {
									// Removing then putting overwrites the earlier cached XML;
									// otherwise the previous cache stays.
									parent.home.prefs
											.remove("DATA_FROM_SHARE_PREFER");
									parent.home.prefs.putString(
											"DATA_FROM_SHARE_PREFER",
											strRet);
								}
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// Set once the request has returned, even when parsing failed in the inner catch; a
			// failure in the request itself leaves the default 0 and suppresses the version check.
			msg.what = 1;
		} catch (Exception ex) {

		} catch (Throwable ex) {

		}
		return msg;
	}

	protected void onMasterDataFetched(Message result) {
		if (result.what == 1) {
			parent.home.checkAppVersion(false);
		}

	}
}
