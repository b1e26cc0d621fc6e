/*
 * Click handler that places a call to the main info telephone number, building a tel: URI from the
 * shop info in master data.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallTelephoneClickListener implements android.view.View.OnClickListener {
	
	final AcInfo activity;
	
	CallTelephoneClickListener(AcInfo acinfo) {
		activity = acinfo;
	}
	
	public void onClick(View view) {
		String uri = "tel:" + activity.masterData.getObjInfo().getTelephone();
        // ACTION_CALL dials straight away, without a dialer step, and needs the call-phone
        // permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));
        activity.context.startActivity(intent);		
	}
}
