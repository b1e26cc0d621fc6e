package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.os.Bundle;

/**
 * Tab group whose root screen is AcWebTab, started under WEB_TAB.
 */
public class WebTabGroupActivity extends MainTabGroup {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent(this, AcWebTab.class);

		startTab("WEB_TAB", i);
	}
}
