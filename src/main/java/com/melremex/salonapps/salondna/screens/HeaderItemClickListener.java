/*
 * Opens the detail screen for a tapped service item. The item's name is read from the row's header
 * text view, and the menu headers in the master data are searched for the header whose items
 * include that name, ignoring case. The item name and header name go as extras to AcItemDetail,
 * which is started inside the parent tab group.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.EnMenuHeader;
import com.melremex.salonapps.salondna.entities.EnMenuItem;

import java.util.List;

class HeaderItemClickListener implements View.OnClickListener
{
	final AcServices services;

	HeaderItemClickListener(AcServices services)
	{
		this.services = services;
	}

	@Override
	public void onClick(View v) {

		TextView txvHeaderName = (TextView) v.findViewById(R.id.txv_header_name);
		String itemName = txvHeaderName.getText().toString();
		EnMenuHeader enMenuHeader;
		String strName="";

		// The break only leaves the inner loop, so scanning goes on through later headers. If
		// several headers hold the item, the last one wins. If none does, strName stays empty.
		for(int i=0;i<services.masterData.getListMenu().size();i++)
		{
			enMenuHeader=services.masterData.getListMenu().get(i);
			List<EnMenuItem> enMenuItemList=enMenuHeader.getListMenuItem();
			int size=enMenuItemList.size();
			for(int j=0;j<size;j++){
				if(enMenuItemList.get(j).getName().equalsIgnoreCase(itemName)){
					strName = enMenuHeader.getName();
					break;
				}

			}
		}
		Intent intent = new Intent(services, AcItemDetail.class);
		Bundle extras = new Bundle();
		extras.putString("bundle_detail", itemName );
		extras.putString("bundle_name", strName);
		intent.putExtras(extras);
		// The parent activity must be a MainTabGroup, otherwise this cast throws.
		MainTabGroup parent = (MainTabGroup) services.getParent();
		parent.startTab("AcItemDetail", intent);
	}
}
