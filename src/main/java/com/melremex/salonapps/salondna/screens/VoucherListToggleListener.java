/*
 * Opens or closes the shared sliding side menu on click.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;

class VoucherListToggleListener implements View.OnClickListener
{
	final AcVoucherList list;
	VoucherListToggleListener(AcVoucherList list)
	{
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		AcTabMenu.slidingMenu.toggle();
	}
}
