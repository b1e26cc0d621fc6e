/*
 * Chrome client for the web tab with an empty progress callback, so progress changes are ignored.
 */
package com.melremex.salonapps.salondna.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTabChromeClient extends WebChromeClient
{
	final AcWebTab tab;

	WebTabChromeClient(AcWebTab tab)
	{
		this.tab = tab;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
	}
}
