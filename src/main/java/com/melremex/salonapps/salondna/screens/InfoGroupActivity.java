/*
 * Tab group for info: after MainTabGroup's setup, it starts AcInfo as its child under "INFO_TAB".
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.os.Bundle;

public class InfoGroupActivity extends MainTabGroup {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent(this, AcInfo.class);
		startTab("INFO_TAB", i);
	}

}
