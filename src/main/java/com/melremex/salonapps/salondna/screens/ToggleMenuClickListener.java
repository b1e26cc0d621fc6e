/*
 * Click handler that toggles the sliding menu held statically by AcTabMenu.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class ToggleMenuClickListener implements View.OnClickListener {
    final AcCheckIn acCheckIn;

    ToggleMenuClickListener(AcCheckIn acCheckIn) {
        this.acCheckIn = acCheckIn;
    }

    @Override
    public void onClick(View v) {
        AcTabMenu.slidingMenu.toggle();
    }
}
