/*
 * A single Robolectric test in native graphics mode that prints what the app shows rather than
 * asserting it. It reads the static AcTabMenu fields, the home screen's masterData and prefs, and
 * the requests kept by AppRun.server. The closed screen is snapshotted before the burger click,
 * and the same decor view is captured again after a 300 ms settle.
 */
package com.melremex.salonapps.salondna.screens;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: boots the app to its home tab, prints what the home screen shows and writes
 * it to target/start.png, then opens the side menu from the burger button (target/start_menu.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun run = AppRun.start();
        AcHome home = (AcHome) run.screen(0);
        View header = home.findViewById(com.melremex.salonapps.salondna.R.id.imagev);
        System.out.println("Home header image: " + header.getWidth() + "x" + header.getHeight());
        System.out.println("Home buttons: " + visibleTexts(home.getWindow().getDecorView()));
        System.out.println("Tab bar: " + visibleTexts(AcTabMenu.tabBar));
        System.out.println("Side menu rows: " + menuRows());
        // This is the tab activity's whole window, including the tab bar, so both snapshots frame
        // the same view.
        View screen = run.menu.getWindow().getDecorView();
        AppRun.snapshot(screen, "target/start.png");
        home.findViewById(com.melremex.salonapps.salondna.R.id.btn_burger).performClick();
        AppRun.settle(300);
        System.out.println("Side menu open: " + AcTabMenu.slidingMenu.isOpened());
        AppRun.snapshot(screen, "target/start_menu.png");
        System.out.println("App data in use: " + home.masterData.getAppName() + " " + home.masterData.getAppVersion());
        // Only the length of the cached data is printed, not its content.
        System.out.println("Cached app data (DATA_FROM_SHARE_PREFER): "
                + home.prefs.getString("DATA_FROM_SHARE_PREFER", "").length() + " characters");
        System.out.println("Referral code (REF_ID): " + home.prefs.getString("REF_ID", ""));
        System.out.println("Server records:");
        for (String record : AppRun.server.records) {
            System.out.println("  " + record);
        }
    }

    /**
     * Hidden items are skipped but keep their adapter index, so the printed numbers can have gaps,
     * for example "0 Home; 2 Offers; ".
     */
    static String menuRows() {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < AcTabMenu.menuAdapter.getCount(); i++) {
            SideMenuItem item = (SideMenuItem) AcTabMenu.menuAdapter.getItem(i);
            if (!item.hidden) {
                rows.append(i).append(' ').append(item.title).append("; ");
            }
        }
        return rows.toString();
    }

    /**
     * Walks the tree depth first. A view that isShown reports as not shown gives "", along with
     * everything under it. A TextView, including subclasses such as Button, is taken whole without
     * looking at its children. A layout holding a visible Button "Book" and a gone TextView gives
     * "Book; ".
     */
    static String visibleTexts(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "; ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
