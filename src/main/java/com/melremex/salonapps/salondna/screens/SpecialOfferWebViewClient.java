/*
 * Web view client for the special offer screen that swaps the loading view for the web view once a
 * page has finished.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SpecialOfferWebViewClient extends WebViewClient
{
	final AcSpecialOffer offer;

	SpecialOfferWebViewClient(AcSpecialOffer offer)
	{
		this.offer = offer;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		offer.loadingLayout.setVisibility(View.GONE);
		offer.webviewLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
