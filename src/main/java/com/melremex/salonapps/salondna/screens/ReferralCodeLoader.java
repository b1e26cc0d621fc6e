/*
 * Starts a ReferralCodeTask2 for the recommend screen; the task reaches that screen's master data
 * and prefs through this loader's friend field.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Context;

public class ReferralCodeLoader {

	final AcRecommendFriend friend;
	private final Context context;
	
	public ReferralCodeLoader(AcRecommendFriend acrecommendfriend, Context context)
    {
        friend = acrecommendfriend;
        this.context = context;
    }

    public void requestReferralCode()
    {
        ReferralCodeTask2 referralcodetask = new ReferralCodeTask2(this);
        referralcodetask.execute(new Void[] {
            null
        });
    }
}
