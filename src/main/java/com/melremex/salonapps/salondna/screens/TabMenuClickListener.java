/*
 * Handles a side menu row click by reading the SideMenuItem tag from the row, closing the sliding
 * menu and switching to that item's tab.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class TabMenuClickListener implements View.OnClickListener
{
	final AcTabMenu menu;

	TabMenuClickListener(AcTabMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public void onClick(View view)
	{
		SideMenuItem item = (SideMenuItem) view.getTag();
		int tabIndex = item.tabIndex;
		AcTabMenu.slidingMenu.toggle();
		AcTabMenu.tabHost.setCurrentTab(tabIndex);
		// Only tab 0 is marked as selected. Any other tab passes -1.
		if (tabIndex == 0) {
			AcTabMenu.selectTab(0);
		} else {
			AcTabMenu.selectTab(-1);
		}
	}
}
