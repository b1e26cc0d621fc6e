/*
 * Handles confirming the referral dialog. A non-empty trimmed code becomes the recommend screen's
 * referral message, the entry button is hidden, and a referral code request is started. An empty
 * entry does nothing.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class ReferralEntryListener implements android.content.DialogInterface.OnClickListener {

	final AcRecommendFriend friend;
	final EditText input;
	
	ReferralEntryListener(AcRecommendFriend acrecommendfriend, EditText edittext) {
		friend = acrecommendfriend;
		input = edittext;
	}
	
	public void onClick(DialogInterface dialog, int which) {
        // Trimming comes first, so input made only of spaces counts as empty.
        String code = input.getText().toString().trim();
        if(code != null && code.length() > 0)
        {
            friend.referralMessage = code;
            friend.enterReferralButton.setVisibility(View.GONE);
            ReferralCodeLoader referralcodeloader = new ReferralCodeLoader(friend, friend.parentActivity);
            referralcodeloader.requestReferralCode();
        }
	}
}
