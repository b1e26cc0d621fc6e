/*
 * Opens the info screen and the map, offers, gallery and web tabs from a full start, and checks
 * what they show, which intents their buttons start and which pages their web views load. openInfo
 * reaches the info screen through the home stack and stores the start in run for later tab
 * switches; opened and loaded read back a button's or web view's effect through Robolectric
 * shadows. A location picked on info is followed through to the master data, registration and
 * home.
 */
package com.melremex.salonapps.salondna.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.NetMasterDataInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs of the info screen, map, offers, gallery and web tabs, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    AppRun run;

    /**
     * Sets run for later tab switches; after the home info button, screen 0 is the info screen
     * stacked over home.
     */
    AcInfo openInfo() throws Exception {
        run = AppRun.start();
        ShadowDialog.getLatestDialog().dismiss(); // the first start's location dialog
        run.home().findViewById(R.id.btn_info).performClick();
        AppRun.settle(200);
        return (AcInfo) run.screen(0);
    }

    /**
     * Clicks the button and joins the started intent's action and data with a space, so one string
     * checks both.
     */
    static String opened(Activity screen, int button) {
        screen.findViewById(button).performClick();
        Intent intent = AppRun.nextStarted();
        return intent.getAction() + " " + intent.getDataString();
    }

    /**
     * The last URL the web view was asked to load, or null when nothing was loaded.
     */
    static String loaded(Activity screen, int webView) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void infoShowsTheSalonAndOpensCallsAndLinks() throws Exception {
        AcInfo info = openInfo();
        String instance = info.prefs.getString("INSTANCE_ID", "");
        assertEquals("12 High Street, Northtown, NT1 2AB",
                ((TextView) info.findViewById(R.id.txv_address)).getText().toString());
        assertEquals(Intent.ACTION_CALL + " tel:+44 20 7946 0100", opened(info, R.id.btn_call));
        assertEquals(Intent.ACTION_CALL + " tel:+44 20 7946 0101", opened(info, R.id.btn_call2));
        assertEquals(Intent.ACTION_VIEW + " http://www.salondna.example", opened(info, R.id.btn_website));
        assertEquals(Intent.ACTION_VIEW + " https://facebook.salondna.example/salondna",
                opened(info, R.id.btn_facebook));
        assertEquals(Intent.ACTION_VIEW + " https://plus.salondna.example/salondna",
                opened(info, R.id.btn_google_plus));
        // One info record with this instance id is expected from opening the screen.
        AppRun.await(() -> AppRun.records("/register.aspx?action=info&appid=salondna&instanceid=" + instance
                + "&device=android&data=info").size() == 1);
    }

    @Test
    public void locationChosenOnInfoIsLoadedRegisteredAndTakenUpByHome() throws Exception {
        AcInfo info = openInfo();
        info.findViewById(R.id.btn_location).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_location);
        // Row 1 is the second location; choosing it switches the shared master data at once,
        // before any await.
        AppRun.row(list, 1).performClick();
        assertEquals("salon-south", NetMasterDataInstance.getMasterDataInstance().getAppID());
        String token = info.prefs.getString("gcmregid", "-");
        AppRun.await(() -> !AppRun.records("/register.aspx?appid=salon-south&instanceid="
                + info.prefs.getString("INSTANCE_ID", "") + "&device=android&devicetoken=" + token).isEmpty());
        // On tab 0, home takes the location from info into CHOOSED_LOCATION and clears the info
        // key to an empty string.
        AcHome home = (AcHome) run.screen(0);
        assertEquals("salon-south", home.prefs.getString("CHOOSED_LOCATION", ""));
        assertEquals("", home.prefs.getString("CHOOSED_LOCATION_FROM_INFO", ""));
        AppRun.await(() -> home.masterData.getAppName().equals("Salon DNA South Online"));
    }

    @Test
    public void mapOpensInTheInfoStackAndCloses() throws Exception {
        AcInfo info = openInfo();
        info.findViewById(R.id.btn_map).performClick();
        // The map opens in the same tab-0 stack, so screen 0 is now the map showing the salon's
        // address.
        Activity map = run.screen(0);
        assertEquals(AcMapView.class, map.getClass());
        assertEquals("12 High Street, Northtown, NT1 2AB",
                ((TextView) map.findViewById(R.id.txv_map_address)).getText().toString());
        map.findViewById(R.id.btn_back).performClick();
        assertEquals(AcInfo.class, run.screen(0).getClass());
    }

    @Test
    public void offersAndGalleryLoadOnlineAndWaitForTheConnection() throws Exception {
        // Started offline, both tabs show the check-connection notice and load no page.
        AppRun.network(false);
        run = AppRun.start();
        String ids = "instanceid=" + AppRun.prefs().getString("INSTANCE_ID", "") + "&appid=salondna";
        int[] tabs = { 2, 4 };
        int[] views = { R.id.webview_special_offers, R.id.webview_gallery };
        for (int i = 0; i < tabs.length; i++) {
            Activity screen = run.screen(tabs[i]);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.txv_check_connection).getVisibility());
            assertNull(loaded(screen, views[i]));
        }
        // Once the network returns, each tab is expected to load its page with the instance and
        // app ids and hide the notice.
        AppRun.network(true);
        assertEquals("https://api.appvendor.example/offers.aspx?" + ids, loaded(run.screen(2), views[0]));
        assertEquals("https://api.gallery-host.example/gallery.aspx?" + ids, loaded(run.screen(4), views[1]));
        assertEquals(View.GONE, run.screen(4).findViewById(R.id.txv_check_connection).getVisibility());
    }

    @Test
    public void webTabsLoadTheirOwnPagesUnderTheirLabels() throws Exception {
        run = AppRun.start();
        String ids = "appid=salondna&instanceid=" + AppRun.prefs().getString("INSTANCE_ID", "") + "&tab=";
        // Each row gives the tab index, the expected title and the tab parameter its page must
        // carry.
        String[][] tabs = { { "5", "Blog", "web" }, { "11", "Hair Tips", "tips" }, { "12", "Products", "products" } };
        for (String[] tab : tabs) {
            Activity screen = run.screen(Integer.parseInt(tab[0]));
            assertEquals(tab[1], ((TextView) screen.findViewById(R.id.txv_title)).getText().toString());
            assertEquals("https://api.appvendor.example/webtab.aspx?" + ids + tab[2], loaded(screen, R.id.webview_web));
        }
    }
}
