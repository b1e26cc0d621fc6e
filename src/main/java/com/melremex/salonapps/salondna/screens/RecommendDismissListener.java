/*
 * Dialog button listener on the recommend screen that only dismisses the dialog; the activity it
 * holds is not used.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;

class RecommendDismissListener implements android.content.DialogInterface.OnClickListener {

	final AcRecommendFriend activity;
	
	RecommendDismissListener(AcRecommendFriend acrecommendfriend) {
		activity = acrecommendfriend;
	}
	
	public void onClick(DialogInterface dialog, int which) {
    	dialog.dismiss();
	}
}
