package com.melremex.salonapps.salondna.screens;

import android.view.View;
import android.widget.AdapterView;

import com.melremex.salonapps.salondna.utilities.AppLogger;

class ItemDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final AcItemDetail activity;
	
	ItemDetailItemClickListener(AcItemDetail acitemdetail) {
		activity = acitemdetail;
	}
	
	/**
	 * Only logs the tapped adapter item; position i indexes the adapter, not the visible rows.
	 */
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		Object obj = activity.listView.getAdapter().getItem(i);
		AppLogger.info((new StringBuilder("yeah :: ")).append(obj.toString()).toString());
	}     
}
