/*
 * Click handler that finishes the item detail activity it was built with, which closes that
 * screen.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class ItemDetailCloseListener implements android.view.View.OnClickListener {

	final AcItemDetail activity;
	
	ItemDetailCloseListener(AcItemDetail acitemdetail) {
		activity = acitemdetail;
	}
	
	public void onClick(View view) {
		activity.finish();
	}
}
