/*
 * Shows a web gallery page in a WebView, using an address built from the stored instance id and
 * the master data app id. onCreate wires the menu and home buttons, then configures the WebView
 * with JavaScript, DOM storage, geolocation, a script bridge named JSInterface, and custom view
 * and chrome clients. While the page loads, the loading layout is shown and the web layout hidden;
 * this class never makes the web layout visible itself. When the activity starts offline, a
 * connection message replaces the spinner, and onResume uses that visible message as the signal to
 * retry the load once the network returns.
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
import com.melremex.salonapps.salondna.storage.AppPreferences;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.utilities.AppLogger;
import com.melremex.salonapps.salondna.utilities.AppUtils;
import com.melremex.salonapps.salondna.utilities.FeatureFlags;

/**
 * The Class AcGallery.
 */
public class AcGallery extends Activity {

	/** The gallery url. */
	private String galleryUrl = "";

	/** The web view. */
	private WebView webView;

	/** The loading and web layouts. */
	LinearLayout loadingLayout, webLayout;

	/** The progress bar. */
	private ProgressBar progressBar;

	/** The connection txt. */
	private TextView connectionText;

	/**
	 * Inits the web view.
	 */
	protected void initWebView() {
		// webView must already be assigned before this call, which onCreate does first.
		loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
		progressBar = (ProgressBar) findViewById(R.id.progress_loading_web);
		connectionText = (TextView) findViewById(R.id.txv_check_connection);

		webLayout = (LinearLayout) findViewById(R.id.layout_webview);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setGeolocationEnabled(true);
		// Pages loaded here can call into GalleryWebHolder through the JavaScript name
		// JSInterface.
		webView.addJavascriptInterface(new GalleryWebHolder(this, webView),
				"JSInterface");
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new GalleryWebViewClient(this));

		webView.setWebChromeClient(new GalleryWebChromeClient(this));

	}

	/**
	 * Load gallery.
	 */
	protected void loadGallery() {
		// Guards against a call made before onCreate has assigned the WebView.
		if (webView != null) {
			webView.loadUrl(galleryUrl);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		AppLogger.info("Back - acgallery");
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_galley);
		
		findViewById(R.id.btn_burger).setOnClickListener(
				new GalleryToggleListener(this));
		findViewById(R.id.btn_home).setOnClickListener(
				new GalleryTabListener(this));
		
		if(FeatureFlags.isEnabled("tab_gal")){
			findViewById(R.id.layout_home).setVisibility(View.GONE);
		}

		AppPreferences prefs = new AppPreferences(this);
		// When no instance id has been stored, the fallback "empty" is sent as the instance id.
		galleryUrl = "https://api.gallery-host.example/gallery.aspx?instanceid="
				+ prefs.getString("INSTANCE_ID", "empty") + "&appid="
				+ MasterDataInstance.getMasterDataInstance().getAppID();
		webView = (WebView) findViewById(R.id.webview_gallery);
		initWebView();
		// Both branches show the loading layout and hide the web layout; the offline branch also
		// swaps the spinner for the connection message.
		if (AppUtils.isNetworkAvailable(this)) {
			loadingLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);
			loadGallery();
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			connectionText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppUtils.isNetworkAvailable(this)) {

			// The connection message is only visible after an offline start or resume, so the page
			// is reloaded only in that case and not on every ordinary resume.
			if (connectionText.getVisibility() == View.VISIBLE) {
				AppLogger.debug("VISIBLE");
				loadingLayout.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
				connectionText.setVisibility(View.GONE);
				webLayout.setVisibility(View.GONE);
				loadGallery();
			}
		} else {
			// Going offline while resuming shows the connection message, which arms the reload on
			// the next resume.
			loadingLayout.setVisibility(View.VISIBLE);
			webLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			connectionText.setVisibility(View.VISIBLE);
		}
	}
}
