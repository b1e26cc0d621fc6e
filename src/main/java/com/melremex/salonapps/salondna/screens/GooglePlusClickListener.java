package com.melremex.salonapps.salondna.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GooglePlusClickListener implements View.OnClickListener {
    final AcInfo activity;

    GooglePlusClickListener(AcInfo acinfo) {
        activity = acinfo;
    }

    public void onClick(View view) {
        String s = activity.masterData.getObjInfo().getGooglePlus();
        if (!s.contains("http://") && !s.contains("https://"))
            s = (new StringBuilder(String.valueOf("http://"))).append(s).toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(s));
        activity.startActivity(intent);
    }
}
