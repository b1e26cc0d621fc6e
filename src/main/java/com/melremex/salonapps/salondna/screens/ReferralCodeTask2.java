/*
 * Fetches the user's referral code from the booking server off the UI thread and reports back to
 * the recommend screen. loadReferralCode builds the request from the app id and the stored
 * instance id, adds the entered referral when there is one, and updates prefs. It returns a
 * Message whose what is 1 only when no exception occurred. onPostExecute hands that Message to
 * handleMessage on the UI thread, which shows a toast and updates the displayed code.
 */
package com.melremex.salonapps.salondna.screens;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.utilities.AppLogger;

public class ReferralCodeTask2 extends AsyncTask {

    final ReferralCodeLoader loader;

    protected Message loadReferralCode(Void params[])
    {
        // what stays 0 unless the whole try block completes, so any failure skips the toast and
        // the update.
        Message message = new Message();
        try {
        String url = "http://api.bookingplatform.example/getreferralcode.aspx?appid=" + loader.friend.masterData.getAppID()
                + "&instanceid=" + loader.friend.prefs.getString("INSTANCE_ID", "");
        String requestUrl = url;
        if(loader.friend.referralMessage != "")
        {
            // The referral text is URL-encoded as UTF-8, so spaces or ampersands in it cannot
            // break the query string.
            requestUrl = url + "&refferedby=" + java.net.URLEncoder.encode(loader.friend.referralMessage, "UTF-8");
        }
		String referralCode = ApiClient.request(requestUrl);
		// the referral counts as entered once the request that carries it has gone through
		if(requestUrl != url)
		{
			loader.friend.prefs.putString("ref_entered", "1");
		}
		// the first received code is kept
		if(loader.friend.prefs.getString("REF_ID", "").equalsIgnoreCase(""))
        {
            loader.friend.prefs.remove("REF_ID");
            loader.friend.prefs.putString("REF_ID", referralCode);
        }
	        message.what = 1;
	    } catch (Exception exception) {
	    	AppLogger.info("Exception refId");
	    }

        return message;
    }


    public ReferralCodeTask2(ReferralCodeLoader referralcodeloader)
    {
    	loader = referralcodeloader;
    }

    protected void handleMessage(Message message)
    {
        if(message.what == 1)
        {
            Toast.makeText(loader.friend.getApplicationContext(), "Referral code received", Toast.LENGTH_SHORT).show();
            // The screen is reached through the static instance, not through the loader, so
            // whichever recommend screen is current gets updated.
            AcRecommendFriend.instance.updateReferralCode();
        }
    }


	    @Override
	protected Object doInBackground(Object[] params) {
		return loadReferralCode((Void[])params);
	}


	@Override
	protected void onPostExecute(Object result) {
		handleMessage((Message)result);
	}
}
