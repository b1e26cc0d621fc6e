package com.melremex.salonapps.salondna.screens;

import android.view.View;

import com.melremex.salonapps.salondna.adapters.MenuHeaderAdapter;

class ServicesSearchResetListener implements android.view.View.OnClickListener {

	final AcServices activity;
	
	ServicesSearchResetListener(AcServices acservices) {
		activity = acservices;
	}
	
	/**
	 * Restores the full menu with a new adapter, re-attaching the section click listener that the new
	 * adapter does not have, and hides the no-result view.
	 */
	public void onClick(View view) {
        activity.searchInput.setText("");
        activity.cancelSearchButton.setVisibility(View.GONE);
        activity.hideKeyboard();
        activity.menuHeaderAdapter = new MenuHeaderAdapter(activity, activity.masterData.getListMenu());
        activity.menuHeaderAdapter.setClickListener(activity.headerClickListener);
        activity.menuList.setAdapter(activity.menuHeaderAdapter);
        activity.menuList.setVisibility(View.VISIBLE);
        activity.noResultLayout.setVisibility(View.GONE);
	}
}
