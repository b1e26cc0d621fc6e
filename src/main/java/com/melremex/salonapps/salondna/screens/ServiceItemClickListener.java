/*
 * Opens the item detail screen for a tapped service row inside the parent tab group. The row's
 * header text goes in as bundle_detail and the service screen's bundle name as bundle_name, so
 * both travel as intent extras.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;

class ServiceItemClickListener implements android.view.View.OnClickListener {

	final AcServiceDetail activity;
	
	ServiceItemClickListener(AcServiceDetail acservicedetail)  {
		activity = acservicedetail;
	}
	
	public void onClick(View view) {
        String itemName = ((TextView)view.findViewById(R.id.txv_header_name)).getText().toString();
        Intent intent = new Intent(activity, AcItemDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("bundle_detail", itemName);
        bundle.putString("bundle_name", activity.bundleName);
        intent.putExtras(bundle);
        // The parent must be a MainTabGroup, or the cast throws ClassCastException.
        MainTabGroup maintabgroup = (MainTabGroup)activity.getParent();
        maintabgroup.startTab("AcItemDetail", intent);
	}
}
