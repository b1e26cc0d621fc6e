/*
 * Keeps a web tab screen together with the web view given at construction.
 */
package com.melremex.salonapps.salondna.screens;

import android.webkit.WebView;

public class WebTabHolder
{
	final AcWebTab tab;
	private WebView webView = null;

	public WebTabHolder(AcWebTab tab, WebView webView)
	{
		this.tab = tab;
		this.webView = webView;
	}
}
