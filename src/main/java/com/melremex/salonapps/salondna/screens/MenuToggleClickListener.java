/*
 * Click handler on the info screen that toggles the static sliding menu open or closed; the
 * activity it holds is not used.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class MenuToggleClickListener implements View.OnClickListener {
    final AcInfo activity;

    MenuToggleClickListener(AcInfo acinfo) {
        activity = acinfo;
    }

    public void onClick(View view) {
        AcTabMenu.slidingMenu.toggle();
    }
}
