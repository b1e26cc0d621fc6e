package com.melremex.salonapps.salondna.screens;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.melremex.salonapps.salondna.network.ApiClient;
import com.melremex.salonapps.salondna.utilities.AppLogger;

public class ReferralCodeTask2 extends AsyncTask {

    final ReferralCodeLoader loader;

    /**
     * Returns a Message whose what is 1 only when the request succeeded; on failure what stays 0.
     */
    protected Message loadReferralCode(Void avoid[])
    {
        Message message;
        message = new Message();
        try {
        String s1;
        String s2;
        String s;
        s = (new StringBuilder("http://api.bookingplatform.example/getreferralcode.aspx?appid=")).append(loader.friend.masterData.getAppID()).toString();
        s1 = (new StringBuilder(String.valueOf(s))).append("&instanceid=").append(loader.friend.prefs.getString("INSTANCE_ID", "")).toString();
        s2 = s1;
        // This compares references, not contents; text from the entry dialog is a new string, so
        // it is added as "refferedby".
        if(loader.friend.referralMessage != "")
        {
            s2 = (new StringBuilder(String.valueOf(s1))).append("&refferedby=").append(java.net.URLEncoder.encode(loader.friend.referralMessage, "UTF-8")).toString();
        }
		String s3 = ApiClient.request(s2);
		// the referral counts as entered once the request that carries it has gone through
		if(s2 != s1)
		{
			loader.friend.prefs.putString("ref_entered", "1");
		}
		// the first received code is kept
		if(loader.friend.prefs.getString("REF_ID", "").equalsIgnoreCase(""))
        {
            loader.friend.prefs.remove("REF_ID");
            loader.friend.prefs.putString("REF_ID", s3);
        }
	        message.what = 1;
	    } catch (Exception exception) {
	    	AppLogger.info((new StringBuilder("Exception refId")).toString());
	    }

        return message;
    }


    public ReferralCodeTask2(ReferralCodeLoader referralcodeloader)
    {
    	loader = referralcodeloader;
    }

    protected void handleMessage(Message message)
    {
        // The toast and update happen only on success, on the UI thread.
        if(message.what == 1)
        {
            Toast.makeText(loader.friend.getApplicationContext(), "Referral code received", Toast.LENGTH_SHORT).show();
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
