/*
 * Keeps link navigation inside the recommend screen's web view: each requested URL is loaded into
 * the same view, and returning true marks it as handled.
 */
package com.melremex.salonapps.salondna.screens;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class RecommendWebViewClient extends WebViewClient {

	final AcRecommendFriend activity;
	
	RecommendWebViewClient(AcRecommendFriend acrecommendfriend) {
		activity = acrecommendfriend;
	}
	  
    public boolean shouldOverrideUrlLoading(WebView webview, String url)
    {
        webview.loadUrl(url);
        return true;
    }
}
