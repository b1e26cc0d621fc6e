/*
 * Keeps a special offer screen together with a web view given at construction.
 */
package com.melremex.salonapps.salondna.screens;

import android.webkit.WebView;

public class SpecialOfferWebHolder
{
	final AcSpecialOffer offer;
	private WebView webView = null;

	public SpecialOfferWebHolder(AcSpecialOffer offer, WebView webView)
	{
		this.offer = offer;
		this.webView = webView;
	}

}
