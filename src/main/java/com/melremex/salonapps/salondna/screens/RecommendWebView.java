/*
 * WebView for the recommend screen that reports itself as a text editor, so the soft keyboard can
 * come up for its input fields.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Context;
import android.webkit.WebView;

class RecommendWebView extends  WebView {

	final AcRecommendFriend activity;
	
	RecommendWebView(AcRecommendFriend acrecommendfriend, Context context) {
		super(context);
		activity = acrecommendfriend;
	}

	public boolean onCheckIsTextEditor()
    {
        return true;
    }
}
