/*
 * Tab group that, once created, hands MainTabGroup.startTab the SERVICE_TAB id and an intent for
 * AcServices.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.os.Bundle;

public class ServiceGroupActivity extends MainTabGroup {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent(this, AcServices.class);

		startTab("SERVICE_TAB", i);
	}

}
