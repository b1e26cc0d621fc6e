/*
 * Drives the home screen through full app starts and checks several things: how data switches
 * shape the tab bar, side menu and home buttons; how a location is picked and loaded; how
 * published data is fetched, cached or left as bundled; and how calls, registration, referral
 * codes and notification payloads are handled. Each test begins with AppRun.start() and reads
 * results back through the static fields of AcTabMenu and the home screen's prefs and masterData.
 * Changes to data or network are made before the start they are meant to affect. Outcomes that
 * depend on background requests are polled with AppRun.await, while checks that something did not
 * happen wait a fixed settle first.
 */
package com.melremex.salonapps.salondna.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.melremex.salonapps.salondna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Jobs of the home screen, the tab menu and locations, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Reads side menu row i from the shared static adapter, so it reflects the menu built by the
     * most recent start; callers check its hidden flag and title.
     */
    static SideMenuItem menuRow(int i) {
        return (SideMenuItem) AcTabMenu.menuAdapter.getItem(i);
    }

    @Test
    public void menusFollowTheDataSwitches() throws Exception {
        AcHome home = AppRun.start().home();
        View header = home.findViewById(R.id.imagev);
        // A positive width guards against both size fields being zero, which would let the
        // layout-params comparisons below pass without testing anything.
        assertTrue(AcTabMenu.imageWidth > 0);
        assertEquals(AcTabMenu.imageWidth, header.getLayoutParams().width);
        assertEquals(AcTabMenu.imageHeight, header.getLayoutParams().height);
        // tab_svc is on: the tab bar shows services and the side menu row gives way to it
        assertEquals(View.VISIBLE, AcTabMenu.servicesTab.getVisibility());
        assertTrue(menuRow(1).hidden);
        // tab_web is off: no web tab in the bar, the side menu row shows instead
        assertEquals(View.GONE, AcTabMenu.webTab.getVisibility());
        assertFalse(menuRow(5).hidden);
        // Rows 11 and 12 are expected to carry the extra web tabs' titles while row 13 stays
        // hidden, and the second web tab's id is also expected in prefs.
        assertEquals("Hair Tips", menuRow(11).title);
        assertEquals("Products", menuRow(12).title);
        assertTrue(menuRow(13).hidden);
        assertEquals("products", home.prefs.getString("webtab2_id", ""));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_info).getVisibility());
    }

    @Test
    public void homeButtonsHideWhenSwitchedOff() throws Exception {
        // Offline, so this start runs on the changed data; each pair of strings gives a setting as
        // it reads and as this test wants it, here with the home buttons and tab bar both off.
        AppRun.network(false);
        AppRun.useData("name=\"home_buttons\" value=\"on\"", "name=\"home_buttons\" value=\"off\"",
                "name=\"tabbar\" value=\"on\"", "name=\"tabbar\" value=\"off\"");
        AcHome home = AppRun.start().home();
        assertEquals(View.GONE, home.findViewById(R.id.layout_info).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layout_recommend).getVisibility());
        assertEquals(View.GONE, AcTabMenu.tabBar.getVisibility());
        assertFalse(menuRow(8).hidden); // info and share rows stand in for the buttons
        assertFalse(menuRow(10).hidden);
    }

    @Test
    public void navigationSwitchesTabsAndReturnsHome() throws Exception {
        AppRun run = AppRun.start();
        AcHome home = run.home();
        home.findViewById(R.id.btn_burger).performClick();
        assertTrue(AcTabMenu.slidingMenu.isOpened());
        // The menu key toggles the sliding menu, so pressing it while the menu is open closes it.
        home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertFalse(AcTabMenu.slidingMenu.isOpened());

        home.findViewById(R.id.btn_burger).performClick();
        ListView list = (ListView) run.menu.findViewById(R.id.side_menu_list);
        // Clicking row 7's view is expected to both switch the tab host to tab 7 and close the
        // menu.
        AcTabMenu.menuAdapter.getView(7, null, list).performClick();
        assertEquals(7, AcTabMenu.tabHost.getCurrentTab());
        assertFalse(AcTabMenu.slidingMenu.isOpened());

        AcTabMenu.bookingTab.performClick();
        assertEquals(3, AcTabMenu.tabHost.getCurrentTab());
        // The selected tab and an unselected one are told apart only by their background colour
        // values.
        assertEquals(0xFF7B1FA2, ((ColorDrawable) AcTabMenu.bookingTab.getBackground()).getColor());
        assertEquals(0xFF311B92, ((ColorDrawable) AcTabMenu.servicesTab.getBackground()).getColor());

        // Tabs 1 to 10 each carry a home button, and every one must bring the tab host back to tab
        // 0.
        for (int tab = 1; tab <= 10; tab++) {
            run.screen(tab).findViewById(R.id.btn_home).performClick();
            assertEquals("home button of tab " + tab, 0, AcTabMenu.tabHost.getCurrentTab());
        }
    }

    @Test
    public void choosingALocationLoadsItsData() throws Exception {
        AppRun run = AppRun.start();
        AcHome home = run.home();
        // On a first start with no saved location, a location dialog listing two choices is
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = (ListView) dialog.findViewById(R.id.listview_location);
        assertEquals(2, list.getAdapter().getCount());
        // Picking row 0 closes the dialog and saves the same id as both the chosen location and
        // the app id; the location's own data and its registration arrive later, so they are
        // awaited.
        AppRun.row(list, 0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("salon-north", home.prefs.getString("CHOOSED_LOCATION", ""));
        assertEquals("salon-north", home.prefs.getString("APP_ID", ""));
        AppRun.await(() -> home.masterData.getAppName().equals("Salon DNA North Online"));
        AppRun.await(() -> !AppRun.records("/register.aspx?appid=salon-north").isEmpty());

        // chosen on the info screen, taken up when home resumes
        home.prefs.putString("CHOOSED_LOCATION_FROM_INFO", "salon-south");
        // Visiting tab 8 and then tab 0 resumes home, which is expected to take up the location
        // set by the info screen.
        run.screen(8);
        run.screen(0);
        assertEquals("salon-south", home.prefs.getString("CHOOSED_LOCATION", ""));
        AppRun.await(() -> home.masterData.getAppName().equals("Salon DNA South Online"));

        home.findViewById(R.id.btn_location).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void locationDialogFollowsAlwaysShowAndLocationCount() throws Exception {
        AppRun.network(false);
        // A saved location with always-show off means no dialog on start.
        AppRun.prefs().putString("CHOOSED_LOCATION", "salon-north");
        AppRun.start();
        assertNull(ShadowDialog.getLatestDialog());

        // With always-show switched on, the dialog appears even though a location is saved.
        AppRun.useData("alwaysshowlocation=\"off\"", "alwaysshowlocation=\"on\"");
        AppRun.start();
        assertNotNull(ShadowDialog.getLatestDialog());

        // Reset clears the shadow's record of the latest dialog, so the null check below sees only
        // the next start.
        ShadowDialog.reset();
        AppRun.prefs().remove("CHOOSED_LOCATION");
        // No saved location and always-show on, but the second location is removed from the data;
        // with one choice left no dialog is expected.
        AppRun.useData("alwaysshowlocation=\"off\"", "alwaysshowlocation=\"on\"",
                "<location name=\"Salon DNA South\" mappid=\"salon-south\"/>", "");
        AppRun.start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newerPublishedDataIsTakenUpAndCached() throws Exception {
        AcHome home = AppRun.start().home();
        // GET_DATA_FROM_XML turns true once published data has been fetched; the name, version 1.1
        // and booking label then come from it.
        AppRun.await(() -> home.prefs.getBoolean("GET_DATA_FROM_XML", false));
        assertEquals("Salon DNA Online", home.masterData.getAppName());
        assertEquals("1.1", home.prefs.getString("CURRENT_APP_VERSION", ""));
        assertEquals("Book Online", AcTabMenu.bookingTabLabel.getText().toString());

        AppRun.network(false);
        // If the fetch count taken before this offline start is unchanged afterwards, the start
        // used cached data without a new fetch.
        int fetches = AppRun.records("/appxml.aspx").size();
        AcHome next = AppRun.start().home();
        assertEquals("Salon DNA Online", next.masterData.getAppName());
        assertEquals(fetches, AppRun.records("/appxml.aspx").size());

        // cached data with the gallery tab off: the newer published data's switch applies on that start
        AppRun.network(true);
        AppRun.useData("name=\"tab_gal\" value=\"on\"", "name=\"tab_gal\" value=\"off\"");
        AcHome third = AppRun.start().home();
        AppRun.await(() -> third.prefs.getString("CURRENT_APP_VERSION", "").equals("1.1"));
        assertEquals(View.VISIBLE, AcTabMenu.galleryTab.getVisibility());
        // The gallery tab showing with its side row hidden mirrors the services pairing checked in
        // the first test.
        assertTrue(menuRow(4).hidden);
    }

    @Test
    public void offlineTheBundledDataStands() throws Exception {
        AppRun.network(false);
        AcHome home = AppRun.start().home();
        // Offline on a first start, the bundled data is expected to stay: its name, version 1.0
        // and the fetch flag still false.
        assertEquals("Salon DNA", home.masterData.getAppName());
        assertFalse(home.prefs.getBoolean("GET_DATA_FROM_XML", false));
        assertEquals("1.0", home.prefs.getString("CURRENT_APP_VERSION", ""));
    }

    @Test
    public void callButtonAsksThenDialsAndReports() throws Exception {
        AcHome home = AppRun.start().home();
        AppRun.await(() -> home.prefs.getBoolean("GET_DATA_FROM_XML", false));
        String name = home.masterData.getAppName();
        // The first call button asks with the app's name in the title; declining starts no
        // activity.
        home.findViewById(R.id.btn_call).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Call " + name + "?", shadowOf(dialog).getTitle().toString());
        AppRun.clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertNull(AppRun.nextStarted());

        // Accepting the second call button's prompt starts an ACTION_CALL intent on a tel: URI of
        // the stored telephone.
        home.findViewById(R.id.btn_call2).performClick();
        AppRun.clickDialog(AlertDialog.BUTTON_POSITIVE);
        Intent call = AppRun.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + home.masterData.getObjInfo().getTelephone(), call.getDataString());
        // Two call records are expected after one declined and one accepted prompt.
        AppRun.await(() -> AppRun.records("/register.aspx?action=call").size() == 2);
    }

    @Test
    public void noNumberHidesTheCallButton() throws Exception {
        AppRun.network(false);
        // An empty telephone in the data hides the whole call layout.
        AppRun.useData("telephone=\"+44 20 7946 0100\"", "telephone=\"\"");
        AcHome home = AppRun.start().home();
        assertEquals(View.GONE, home.findViewById(R.id.layout_call).getVisibility());
    }

    @Test
    public void homeRegistersTheInstanceWithItsToken() throws Exception {
        AcHome home = AppRun.start().home();
        String instance = home.prefs.getString("INSTANCE_ID", "");
        // The instance id is 36 characters long and reads the same after a later start, so it is
        // stored once rather than made anew.
        assertEquals(36, instance.length());
        // The token is read inside the lambda, so each poll uses the current gcmregid and the wait
        // also covers a token stored late.
        AppRun.await(() -> !AppRun.records("/register.aspx?appid=salondna&instanceid=" + instance
                + "&device=android&devicetoken=" + home.prefs.getString("gcmregid", "-")).isEmpty());
        assertTrue(home.prefs.getString("gcmregid", "").startsWith("gcm-"));
        assertEquals(instance, AppRun.start().home().prefs.getString("INSTANCE_ID", ""));
    }

    @Test
    public void homeButtonsOpenScreensInTheHomeStack() throws Exception {
        // With the QR tab off, check-in is expected to open from home's scanner button inside the
        // home stack.
        AppRun.useData("qrtab=\"on\"", "qrtab=\"off\"");
        AppRun run = AppRun.start();
        AcHome home = run.home();
        // Home is hosted by a MainTabGroup whose local activity manager holds the screen stack;
        // its current activity is the screen on top.
        MainTabGroup group = (MainTabGroup) home.getParent();
        // The three arrays run in parallel: button i opens screens[i], whose button backs[i]
        // returns to home.
        Class<?>[] screens = { AcInfo.class, AcRecommendFriend.class, AcCheckIn.class };
        int[] buttons = { R.id.btn_info, R.id.btn_recomend, R.id.btn_scanner };
        int[] backs = { R.id.btn_back, R.id.btn_back_from_recommend, R.id.btn_back_from_checkin };
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // The settle lets the stack swap finish before the top activity is read.
            AppRun.settle(200);
            assertEquals(screens[i], group.getLocalActivityManager().getCurrentActivity().getClass());
            group.getLocalActivityManager().getCurrentActivity().findViewById(backs[i]).performClick();
            AppRun.settle(200);
            assertEquals(AcHome.class, group.getLocalActivityManager().getCurrentActivity().getClass());
        }

        // The first back press only warns with a toast; the second finishes the tab menu activity.
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(run.menu.isFinishing());
        home.onBackPressed();
        assertTrue(run.menu.isFinishing());
    }

    @Test
    public void referralCodeIsStoredWhenNumeric() throws Exception {
        AcHome home = AppRun.start().home();
        // The referral code is kept only once it is all digits, and exactly one request for it is
        // expected.
        AppRun.await(() -> home.prefs.getString("REF_ID", "").matches("\\d+"));
        String instance = home.prefs.getString("INSTANCE_ID", "");
        assertEquals(1, AppRun.records("/getreferralcode.aspx?appid=salondna&instanceid=" + instance).size());
    }

    @Test
    public void nonNumericReferralAnswerIsNotStored() throws Exception {
        // The current API address is kept so the finally block can restore it for later tests.
        String api = AppRun.server().url();
        System.setProperty("salon.api", AppRun.serve("no code".getBytes()));
        try {
            AcHome home = AppRun.start().home();
            // Waiting for the request and then settling gives the reply time to be handled, since
            // the absence of REF_ID cannot be awaited directly.
            AppRun.await(() -> AppRun.asked.contains("/getreferralcode.aspx"));
            AppRun.settle(300);
            assertEquals("", home.prefs.getString("REF_ID", ""));
        } finally {
            System.setProperty("salon.api", api);
        }
    }

    @Test
    public void notificationPayloadIsShownOnce() throws Exception {
        // Starting with a payload shows it in an alert and clears the pending slot, so a second
        // start has nothing left to show.
        AppRun run = AppRun.start("Your appointment is confirmed");
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your appointment is confirmed", shadowOf(shown).getMessage().toString());
        assertNull(AcTabMenu.pendingPayload);
        AppRun.start();
        // Across every dialog shown in this test, exactly one carries the payload text.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "Your appointment is confirmed".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage())))
                .count());
    }
}
