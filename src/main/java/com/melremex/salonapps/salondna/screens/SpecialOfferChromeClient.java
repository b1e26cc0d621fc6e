/*
 * Chrome client for the special offer web view with an empty progress callback, so progress
 * changes are ignored.
 */
package com.melremex.salonapps.salondna.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SpecialOfferChromeClient extends WebChromeClient
{
	final AcSpecialOffer offer;

	SpecialOfferChromeClient(AcSpecialOffer offer)
	{
		this.offer = offer;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
	}
}
