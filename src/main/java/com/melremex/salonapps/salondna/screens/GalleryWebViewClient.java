/*
 * Web view client for the gallery that keeps every followed link inside the same web view. When a
 * page finishes, it hides the loading layout and shows the web layout.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GalleryWebViewClient extends WebViewClient {
	final AcGallery gallery;

	GalleryWebViewClient(AcGallery input) {
		gallery = input;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true after loadUrl tells the WebView that the app has handled the navigation
		// itself.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		gallery.loadingLayout.setVisibility(View.GONE);
		gallery.webLayout.setVisibility(View.VISIBLE);
	}
}
