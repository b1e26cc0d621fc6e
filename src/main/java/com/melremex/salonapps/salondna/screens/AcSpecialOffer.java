/*
 * Loads an offers web page in a WebView, with an address built from the stored INSTANCE_ID and the
 * master data's app ID. onCreate must find the WebView before calling initViews, which enables
 * JavaScript and binds a JavaScript interface, a WebViewClient and a WebChromeClient, each given
 * this activity. Without a network connection, the loading layout shows an error text in place of
 * the spinner. onResume reloads the page once the network is back, if the error was showing.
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
import com.melremex.salonapps.salondna.storage.AppPreferences;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.utilities.AppLogger;
import com.melremex.salonapps.salondna.utilities.AppUtils;
import com.melremex.salonapps.salondna.utilities.FeatureFlags;

public class AcSpecialOffer extends Activity implements View.OnClickListener {
    private MasterDataInstance masterData;
    private ProgressBar loadingProgress;
    private WebView webView;
    private TextView connectionErrorText;
    private AppPreferences prefs;
    private String offerUrl;

    LinearLayout loadingLayout, webviewLayout;

    /**
     * offerUrl starts empty, so loadOfferUrl never passes null before onCreate builds the real
     * address.
     */
    public AcSpecialOffer() {
        offerUrl = "";
    }

    /**
     * Needs webView already set; calling it before the WebView is found throws a
     * NullPointerException. Pages can call into SpecialOfferWebHolder under the JavaScript name
     * JSInterface.
     */
    protected void initViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.layout_loading);
        loadingProgress = (ProgressBar) findViewById(R.id.progress_loading_web);
        connectionErrorText = (TextView) findViewById(R.id.txv_check_connection);
        webviewLayout = (LinearLayout) findViewById(R.id.layout_webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.getSettings().setGeolocationEnabled(true);
        webView.addJavascriptInterface(new SpecialOfferWebHolder(AcSpecialOffer.this, webView),
                "JSInterface");

        // Keep the WebView from offering to save passwords entered in the page.
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new SpecialOfferWebViewClient(AcSpecialOffer.this));
        webView.setWebChromeClient(new SpecialOfferChromeClient(AcSpecialOffer.this));
    }

    protected void loadOfferUrl() {

        if (webView != null) {
            webView.loadUrl(offerUrl);
        }
    }

    @Override
    public void onBackPressed() {
        AppLogger.debug("Back - acspecoffers");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_special_offer);

        findViewById(R.id.btn_burger).setOnClickListener(
                new SpecialOfferToggleListener(this));
        findViewById(R.id.btn_home).setOnClickListener(
                new SpecialOfferHomeListener(this));

        if (FeatureFlags.isEnabled("tab_offs")) {
            findViewById(R.id.layout_home).setVisibility(View.GONE);
        }

        prefs = new AppPreferences(this);

        boolean getDataFromXml = prefs.getBoolean("GET_DATA_FROM_XML", false);
        masterData = MasterDataProvider.getMasterData(getDataFromXml);

        // When no INSTANCE_ID is stored, this falls back to the literal "empty", unlike the share
        // page in AcRecommendFriend, which sends an empty string.
        offerUrl = "https://api.appvendor.example/offers.aspx?"
                + "instanceid="
                + prefs.getString("INSTANCE_ID", "empty") + "&appid="
                + masterData.getAppID();

        webView = (WebView) findViewById(R.id.webview_special_offers);

        initViews();

        // Both branches show the loading layout. With a connection the spinner stays while the
        // page loads; without one the spinner is swapped for the connection error text.
        if (AppUtils.isNetworkAvailable(this)) {
            loadingLayout.setVisibility(View.VISIBLE);
            webviewLayout.setVisibility(View.GONE);
            loadOfferUrl();
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            webviewLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            connectionErrorText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (AppUtils.isNetworkAvailable(this)) {
            // Reload if the connection error was showing.
            if (connectionErrorText.getVisibility() == View.VISIBLE) {
                AppLogger.info("VISIBLE");
                loadingLayout.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.VISIBLE);
                connectionErrorText.setVisibility(View.GONE);
                webviewLayout.setVisibility(View.GONE);
                loadOfferUrl();
            }
        } else {
            // Losing the connection while away switches to the error view, but nothing here clears
            // the WebView behind the hidden layout.
            loadingLayout.setVisibility(View.VISIBLE);
            webviewLayout.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
            connectionErrorText.setVisibility(View.VISIBLE);
        }
    }

}
