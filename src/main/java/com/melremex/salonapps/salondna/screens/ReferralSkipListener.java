/*
 * Handles skipping the referral dialog: it records ref_entered as -1 in prefs and still requests a
 * referral code for this user.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

class ReferralSkipListener implements android.content.DialogInterface.OnClickListener {

	final AcRecommendFriend friend;
	
	ReferralSkipListener(AcRecommendFriend acrecommendfriend) {
		friend = acrecommendfriend;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		friend.prefs.putString("ref_entered", "-1");
		ReferralCodeLoader referralcodeloader = new ReferralCodeLoader(friend, friend.parentActivity);
		referralcodeloader.requestReferralCode();
	}    	
}
