/*
 * Click handler that opens the shop's website address from master data in a viewing activity.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener {
    final AcInfo activity;

    WebsiteClickListener(AcInfo acinfo) {
        activity = acinfo;
    }

    public void onClick(View view) {
        String url = activity.masterData.getObjInfo().getWebsite();
        if (!url.contains("http://") && !url.contains("https://"))
            url = "http://" + url;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
