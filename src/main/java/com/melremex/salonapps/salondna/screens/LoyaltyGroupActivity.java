/*
 * Tab group for loyalty: after MainTabGroup's setup, it starts AcCheckIn as its child under the
 * tag "LOYALTY_TAB".
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.os.Bundle;

public class LoyaltyGroupActivity extends MainTabGroup {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent(this, AcCheckIn.class);
		startTab("LOYALTY_TAB", i);
	}

}
