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
	 * Only logs the tapped adapter item; position indexes the adapter, not the visible rows.
	 */
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		Object item = activity.listView.getAdapter().getItem(position);
		AppLogger.info("yeah :: " + item.toString());
	}     
}
