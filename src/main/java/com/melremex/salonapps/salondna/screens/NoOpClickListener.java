/*
 * Click listener whose onClick does nothing, so a view it is set on takes clicks without any
 * action.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener {

	final AcItemDetail activity;
	
	NoOpClickListener(AcItemDetail acitemdetail) {
		activity = acitemdetail;
	}
	
	public void onClick(View view) {

	}
}
