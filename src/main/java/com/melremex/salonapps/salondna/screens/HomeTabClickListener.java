/*
 * Click handler on the info screen that switches the shared static tab host to index 0 and marks
 * that tab as selected.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {
    final AcInfo activity;

    HomeTabClickListener(AcInfo acinfo) {
        activity = acinfo;
    }

    public void onClick(View view) {
        AcTabMenu.tabHost.setCurrentTab(0);
        AcTabMenu.selectTab(0);
    }
}
