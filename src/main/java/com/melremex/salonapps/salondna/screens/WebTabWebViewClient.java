/*
 * Web view client for the web tab that hides the loading view and shows the web view once a page
 * finishes.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebTabWebViewClient extends WebViewClient
{
	final AcWebTab tab;
	WebTabWebViewClient(AcWebTab tab)
	{
		this.tab = tab;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		tab.loadingLayout.setVisibility(View.GONE);
		tab.webviewLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
