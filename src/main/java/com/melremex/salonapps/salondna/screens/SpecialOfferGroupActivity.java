/*
 * Tab group that, once created, hands MainTabGroup.startTab the SPECIALTY_OFFER_TAB id and an
 * intent for AcSpecialOffer.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.os.Bundle;

public class SpecialOfferGroupActivity extends MainTabGroup {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = new Intent(this, AcSpecialOffer.class);

		startTab("SPECIALTY_OFFER_TAB", i);
	}
}
