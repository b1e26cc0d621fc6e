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
        String s = activity.masterData.getObjInfo().getFacebook();
        if (!s.contains("http://") && !s.contains("https://"))
            s = (new StringBuilder(String.valueOf("http://"))).append(s).toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(s));
        activity.startActivity(intent);
    }
}
