/*
 * Click handler that opens the shop's Facebook address from master data in a viewing activity.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final AcInfo activity;

    FacebookClickListener(AcInfo acinfo) {
        activity = acinfo;
    }

    public void onClick(View view) {
        String url = activity.masterData.getObjInfo().getFacebook();
        if (!url.contains("http://") && !url.contains("https://"))
            url = "http://" + url;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
