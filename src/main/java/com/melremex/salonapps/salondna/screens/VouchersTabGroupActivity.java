package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.os.Bundle;

/**
 * Tab group whose root screen is AcVoucherList, started under VOUCHERS_TAB.
 */
public class VouchersTabGroupActivity extends MainTabGroup {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent(this, AcVoucherList.class);

		startTab("VOUCHERS_TAB", i);
	}
}
