/*
 * Runnable that makes the shared AcTabMenu adapter refresh its rows from its current data when
 * run.
 */
package com.melremex.salonapps.salondna.screens;

class AdapterRefreshRunnable implements Runnable {
final AcHome home;
	AdapterRefreshRunnable(AcHome home){
		super();
		this.home = home;
	}
	@Override
	public void run() {
		AcTabMenu.menuAdapter.notifyDataSetChanged();
	}

}
