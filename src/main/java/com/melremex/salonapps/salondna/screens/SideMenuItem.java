/*
 * Holds one side menu entry: its title, icon, target tab index and a hidden flag. Each item starts
 * hidden.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;
import android.widget.LinearLayout;

public class SideMenuItem
{
	final AcTabMenu menu;
	public LinearLayout rowLayout;
	public boolean hidden;
	public String title;
	public int iconRes;
	public int tabIndex;

	public SideMenuItem(AcTabMenu menu, String title, int iconRes, int tabIndex)
	{
		this.menu = menu;
		this.hidden = true;
		this.title = title;
		this.iconRes = iconRes;
		this.tabIndex = tabIndex;
	}

	/**
	 * The hidden flag is updated even when no row layout is attached. Only GONE counts as hidden,
	 * so VISIBLE and INVISIBLE both clear it.
	 */
	public void setRowVisibility(int visibility) {
		if (rowLayout != null) {
			rowLayout.setVisibility(visibility);
		}

		if (visibility == View.GONE) {
			hidden = true;
		} else {
			hidden = false;
		}
	}
}
