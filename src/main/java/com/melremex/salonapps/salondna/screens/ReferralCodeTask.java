/*
 * Makes sure a numeric referral code is stored under REF_ID. If the stored value already passes
 * home.isNumeric, nothing is fetched. Otherwise it requests a code for the master data's app ID
 * and the stored instance ID, and saves the reply only when numeric.
 */
package com.melremex.salonapps.salondna.screens;

import android.os.AsyncTask;
import android.os.Message;

import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.utilities.AppLogger;

public class ReferralCodeTask extends AsyncTask<Void, Boolean, Message> {
	final ReferralLoader parent;

	public ReferralCodeTask(ReferralLoader loader) {
		parent = loader;
	}

	@Override
	protected Message doInBackground(Void... params) {
		return fetchReferralCode(params);
	}

	protected Message fetchReferralCode(Void... params) {
		Message msg = new Message();
		String sRet;
		try {
			if (parent.home.isNumeric(parent.home.prefs.getString(
					"REF_ID", ""))) {
				AppLogger.info("Ref code is present and valid");	
			}else{
				AppLogger.info("Getting referral code..");

				String sURL = "http://api.salonservice.example/getreferralcode.aspx?appid="
						+ parent.home.masterData.getAppID();
				sURL = sURL
						+ "&instanceid="
						+ parent.home.prefs.getString(
								"INSTANCE_ID", "");
				sRet = ApiClient.request(sURL);
				AppLogger.info("Referral code obtained: "+sRet);
				// Newlines are stripped before both the check and the save, so a reply of "123\n"
				// is stored as "123"; a non-numeric reply leaves the old REF_ID untouched.
				if (parent.home.isNumeric(sRet.replaceAll("\n", ""))) {
					parent.home.prefs.remove("REF_ID");
					parent.home.prefs.putString("REF_ID",
							sRet.replaceAll("\n", ""));
				} else {
					AppLogger.info("Ref code invalid,not saved");
				}
			}
			msg.what = 1;
		} catch (Exception ex) {
			// A null reply throws at replaceAll and lands here with what left at 0; no
			// onPostExecute is overridden, so the result is not read.
			AppLogger.debug("Exception refId");
		}
		return msg;
	}
}
