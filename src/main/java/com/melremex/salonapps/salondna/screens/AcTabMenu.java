/*
 * Builds the tab host with eleven named tabs and WEB_TABS numbered web tabs, the seven-button tab
 * bar, and a side menu with one row per tab. The views are kept in static fields, which other
 * screens can reach. The side menu's row positions and the bar buttons' tags match the tab
 * indices, so both lead to the tab with the same index. A payload left by the splash is shown once
 * and then cleared.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TabHost;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;

/**
 * The start after the splash: hosts every tab, the tab bar and the side menu.
 */
public class AcTabMenu extends TabActivity implements View.OnClickListener {
    /** Number of the numbered web tabs, side menu rows 11 and on. */
    static final int WEB_TABS = 5;

    /**
     * Static fields are set in onCreate and hold the views of the most recently created instance.
     */
    static TabHost tabHost;
    static SlidingDrawer slidingMenu;
    static SideMenuAdapter menuAdapter;
    static View tabBar, servicesTab, offersTab, bookingTab, galleryTab, webTab, loyaltyTab;
    static TextView bookingTabLabel, webTabLabel, menuLabel, offersTabLabel;
    /** The splash image's measured size, and the home header's size taken from it. */
    static int imageWidth, imageHeight, headerWidth, headerHeight;
    /** A notification's text handed on by the splash, shown once. */
    static String pendingPayload;
    /**
     * Indices 0 to 6 are the HOME to LOYALTY tabs, in the order the tabs are added.
     */
    private static View[] tabButtons;

    /** Highlights the tab bar button of that tab; -1 highlights none. */
    static void selectTab(int index) {
        // The chosen button gets one color and every other button the second; an index outside 0
        // to 6 gives every button the second color.
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setBackgroundColor(Color.parseColor(i == index ? "#7B1FA2" : "#311B92"));
        }
    }

    /**
     * The webTab extra tells the numbered web tabs apart; every other tab is given 0.
     */
    private void addTab(String tag, Class<?> screen, int webTab) {
        Intent intent = new Intent(this, screen).putExtra("webtab", webTab);
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(intent));
    }

    @Override
    public void onClick(View v) {
        // The tag set in onCreate is the button's position in tabButtons, which equals its tab
        // index.
        int index = (Integer) v.getTag();
        tabHost.setCurrentTab(index);
        selectTab(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_tab_menu);
        // Copies the size the splash measured before this screen starts.
        headerWidth = imageWidth;
        headerHeight = imageHeight;

        tabBar = findViewById(R.id.tab_bar);
        servicesTab = findViewById(R.id.tab_services);
        offersTab = findViewById(R.id.tab_offers);
        bookingTab = findViewById(R.id.tab_booking);
        galleryTab = findViewById(R.id.tab_gallery);
        webTab = findViewById(R.id.tab_web);
        loyaltyTab = findViewById(R.id.tab_loyalty);
        menuLabel = (TextView) servicesTab;
        offersTabLabel = (TextView) offersTab;
        bookingTabLabel = (TextView) bookingTab;
        webTabLabel = (TextView) webTab;
        tabButtons = new View[] { findViewById(R.id.tab_home), servicesTab, offersTab, bookingTab, galleryTab,
                webTab, loyaltyTab };
        // The tag is the tab index that onClick reads.
        for (int i = 0; i < tabButtons.length; i++) {
            tabButtons[i].setTag(i);
            tabButtons[i].setOnClickListener(this);
        }

        slidingMenu = (SlidingDrawer) findViewById(R.id.side_menu);
        menuAdapter = new SideMenuAdapter(this, this);
        String[] titles = { "Home", "Services", "Offers", "Booking Request", "Gallery", "Web", "Loyalty",
                "Vouchers", "Info", "Past Bookings", "Share" };
        int[] icons = { R.drawable.ic_menu_home, R.drawable.ic_menu_services, R.drawable.ic_menu_offers,
                R.drawable.ic_menu_booking, R.drawable.ic_menu_gallery, R.drawable.ic_menu_web,
                R.drawable.ic_menu_loyalty, R.drawable.ic_menu_vouchers, R.drawable.ic_menu_info,
                R.drawable.ic_menu_history, R.drawable.ic_menu_share };
        // Eleven titles plus WEB_TABS makes 16 rows, and rows 11 to 15 are titled "Web" with the
        // web icon; each row keeps its position i.
        for (int i = 0; i < titles.length + WEB_TABS; i++) {
            menuAdapter.add(new SideMenuItem(this, i < titles.length ? titles[i] : "Web",
                    i < titles.length ? icons[i] : R.drawable.ic_menu_web, i));
        }
        menuAdapter.setItemClickListener(new TabMenuClickListener(this));
        ((ListView) findViewById(R.id.side_menu_list)).setAdapter(menuAdapter);

        tabHost = getTabHost();
        // The order of these calls sets the tab indices: 0 to 10 for the named tabs, then 11 to 15
        // for WEB1 to WEB5, matching the side menu rows.
        addTab("HOME", HomeGroupActivity.class, 0);
        addTab("SERVICES", ServiceGroupActivity.class, 0);
        addTab("OFFERS", SpecialOfferGroupActivity.class, 0);
        addTab("BOOKING", BookingGroupActivity.class, 0);
        addTab("GALLERY", AcGallery.class, 0);
        addTab("WEB", WebTabGroupActivity.class, 0);
        addTab("LOYALTY", LoyaltyGroupActivity.class, 0);
        addTab("VOUCHERS", VouchersTabGroupActivity.class, 0);
        addTab("INFO", InfoGroupActivity.class, 0);
        addTab("HISTORY", AcAppointmentHistoy.class, 0);
        addTab("SHARE", ShareTabGroupActivity.class, 0);
        for (int n = 1; n <= WEB_TABS; n++) {
            addTab("WEB" + n, AcWebTab.class, n);
        }
        // Home starts highlighted, matching the first tab the host shows.
        selectTab(0);

        if (pendingPayload != null) {
            new AlertDialog.Builder(this).setMessage(pendingPayload).setPositiveButton("OK", null).show();
            // Cleared after showing, so a later onCreate does not show it again.
            pendingPayload = null;
        }
    }
}
