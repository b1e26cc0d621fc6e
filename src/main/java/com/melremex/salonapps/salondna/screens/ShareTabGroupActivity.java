/*
 * Tab group that, once created, hands MainTabGroup.startTab the SHARE_TAB id and an intent for
 * AcRecommendFriend.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.os.Bundle;

public class ShareTabGroupActivity extends MainTabGroup {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent(this, AcRecommendFriend.class);

		startTab("SHARE_TAB", i);
	}
}
