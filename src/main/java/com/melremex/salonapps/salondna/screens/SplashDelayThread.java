/*
 * Waits for the splash duration in seconds, then starts the tab menu activity and finishes the
 * splash screen.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Intent;

class SplashDelayThread extends Thread
{
	final AcSpashScreen screen;

	SplashDelayThread(AcSpashScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public void run() {
		try {
			// Any exception during the sleep is ignored, so the next screen still opens, only
			// sooner.
			Thread.sleep(AcSpashScreen.splashDuration * 1000L);
		} catch(Exception e) {
		}
		Intent intent = new Intent(screen, AcTabMenu.class);
		screen.startActivity(intent);
		screen.finish();
	}
}
