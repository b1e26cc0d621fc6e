/*
 * Chrome client for the gallery web view; progress updates arrive but produce no visible change.
 */
package com.melremex.salonapps.salondna.screens;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GalleryWebChromeClient extends WebChromeClient {
	final AcGallery gallery;

	GalleryWebChromeClient(AcGallery input) {
		gallery = input;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
	}
}
