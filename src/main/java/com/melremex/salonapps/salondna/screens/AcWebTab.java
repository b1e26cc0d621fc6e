/*
 * Shows a server-hosted page for the main web tab or for one of the numbered web tabs, and
 * switches between a loading/offline panel and the web view depending on connectivity. onCreate
 * reads the "webtab" extra and picks the title from master data or from the side menu adapter. It
 * then builds the page URL from the app id, the stored instance id and the tab id, and sets up the
 * web view through initWebView. The page is loaded only when a network is available. onResume
 * retries the load once the connection comes back, and shows the message again while it stays
 * away.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.data.MasterDataProvider;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.storage.AppPreferences;
import com.melremex.salonapps.salondna.utilities.AppUtils;

/**
 * A web tab: the main web tab (extra "webtab" 0) or numbered web tab 1..5, shown in a web view
 * with a connection error view when offline.
 */
public class AcWebTab extends Activity {

	/** The page url. */
	String webUrl = "";

	/** The web view. */
	private WebView webView;

	/** The loading and web layouts. */
	LinearLayout loadingLayout, webviewLayout;

	/** The progress bar. */
	private ProgressBar progressBar;

	/** The connection txt. */
	private TextView connectionText;

	/**
	 * Inits the web view.
	 */
	protected void initWebView() {
		// These views belong to the loading panel that onCreate and onResume toggle, so the
		// lookups must run after setContentView.
		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		progressBar = (ProgressBar) findViewById(R.id.progress_loading_web);
		connectionText = (TextView) findViewById(R.id.txv_check_connection);

		webviewLayout = (LinearLayout) findViewById(R.id.layout_webview);

		// JavaScript must be enabled for page scripts to reach the WebTabHolder bridge that is
		// registered below as "JSInterface".
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setGeolocationEnabled(true);
		webView.addJavascriptInterface(new WebTabHolder(this, webView),
				"JSInterface");
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebTabWebViewClient(this));

		webView.setWebChromeClient(new WebTabChromeClient(this));
	}

	/**
	 * Load page.
	 */
	protected void loadPage() {
		// webView is null until onCreate assigns it, so the guard turns an earlier call into a
		// no-op.
		if (webView != null) {
			webView.loadUrl(webUrl);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_web_tab);

		findViewById(R.id.btn_burger).setOnClickListener(
				new WebTabToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(
				new WebTabHomeListener(this));

		AppPreferences prefs = new AppPreferences(this);
		MasterDataInstance masterData = MasterDataProvider.getMasterData(
				prefs.getBoolean("GET_DATA_FROM_XML", false));
		// The extra defaults to 0, so an intent without it opens the main web tab.
		int n = getIntent().getIntExtra("webtab", 0);

		TextView title = (TextView) findViewById(R.id.txv_title);
		if (n == 0) {
			title.setText(masterData.getWebTabLabel());
		} else if (AcTabMenu.menuAdapter != null) {
			title.setText(((SideMenuItem) AcTabMenu.menuAdapter.getItem(10 + n)).title);
		}

		webUrl = "https://api.appvendor.example/webtab.aspx?appid="
				+ masterData.getAppID() + "&instanceid="
				+ prefs.getString("INSTANCE_ID", "") + "&tab="
				+ (n == 0 ? "web" : prefs.getString("webtab" + n + "_id", ""));
		// webView must be assigned before initWebView, which calls methods on it directly.
		webView = (WebView) findViewById(R.id.webview_web);
		initWebView();
		// Online, the loading panel covers the hidden web view while the page loads. Offline, the
		// spinner gives way to the connection message and nothing is loaded.
		if (AppUtils.isNetworkAvailable(this)) {
			loadingLayout.setVisibility(View.VISIBLE);
			webviewLayout.setVisibility(View.GONE);
			loadPage();
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			webviewLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			connectionText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppUtils.isNetworkAvailable(this)) {
			// A reload happens only when the connection message is visible, meaning the last
			// attempt found no network. A resume while the page is loading or already loaded
			// changes nothing.
			if (connectionText.getVisibility() == View.VISIBLE) {
				loadingLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				connectionText.setVisibility(View.GONE);
				webviewLayout.setVisibility(View.GONE);
				loadPage();
			}
		} else {
			// Still offline on resume, so the connection message is shown again in place of the
			// spinner.
			loadingLayout.setVisibility(View.VISIBLE);
			webviewLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			connectionText.setVisibility(View.VISIBLE);
		}
	}
}
