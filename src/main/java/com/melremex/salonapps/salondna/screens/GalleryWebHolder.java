/*
 * Holds a gallery screen together with a web view passed in at construction.
 */
package com.melremex.salonapps.salondna.screens;

import android.webkit.WebView;

public class GalleryWebHolder {
	private WebView webView;
	final AcGallery gallery;

	public GalleryWebHolder(AcGallery input, WebView webView) {
		gallery = input;
		this.webView = webView;
	}
}
