/*
 * Opens the service detail screen for a tapped header row. The header name is read from the row's
 * text view and sent as the "bundle_name" extra to AcServiceDetail, which is started inside the
 * parent tab group.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;

class ServiceHeaderClickListener implements View.OnClickListener
{
	final AcServices services;

	ServiceHeaderClickListener(AcServices services)
	{
		this.services = services;
	}

	@Override
	public void onClick(View v) {
		TextView txvHeaderName = (TextView) v.findViewById(R.id.txv_header_name);
		String strName = txvHeaderName.getText().toString();

		Intent intent = new Intent(services, AcServiceDetail.class);
		Bundle extras = new Bundle();
		extras.putString("bundle_name", strName);
		intent.putExtras(extras);
		// The parent must be a MainTabGroup for this cast to work.
		MainTabGroup parent = (MainTabGroup) services.getParent();
		parent.startTab("AcServiceDetail", intent);
	}
}
