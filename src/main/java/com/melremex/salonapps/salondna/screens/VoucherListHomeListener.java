/*
 * Returns the shared tab host to tab 0 and marks tab 0 as selected on click.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class VoucherListHomeListener implements View.OnClickListener
{
	final AcVoucherList list;
	VoucherListHomeListener(AcVoucherList list)
	{
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.tabHost.setCurrentTab(0);
		AcTabMenu.selectTab(0);
	}
}
