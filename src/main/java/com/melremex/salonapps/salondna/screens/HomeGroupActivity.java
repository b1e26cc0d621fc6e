/*
 * Tab group for home: after MainTabGroup's setup, it starts AcHome as its child under "HOME_TAB".
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.os.Bundle;

public class HomeGroupActivity extends MainTabGroup {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent(this, AcHome.class);
		startTab("HOME_TAB", i);
	}

}
