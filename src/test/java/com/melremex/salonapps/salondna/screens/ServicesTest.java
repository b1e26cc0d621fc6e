/*
 * Robolectric tests that boot the app with the network off and drive the services tab by clicking
 * list rows. They check section and item headers, search, ticking options and what the Book button
 * leads to. Each test calls open first, which sets the shared run field that later steps read
 * screens through. Booking results are read from the static AcBookings.instance through orders().
 */
package com.melremex.salonapps.salondna.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.EnOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.util.List;

/** Jobs of the services menu and item detail, from the app's start (bundled data, offline). */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * Set anew by every call to open and null until then, so tests must call open before using
     * run.
     */
    AppRun run;

    /**
     * Runs before each test, so the AppRun.start inside open always begins with the network
     * switched off.
     */
    @Before
    public void offline() {
        AppRun.network(false);
    }

    /** Opens the services tab, then the section and item at those rows (-1: stop before). */
    Activity open(int section, int item) throws Exception {
        // section and item are row positions, so open(0, 2) clicks section row 0 and then item row
        // 2 of that section, returning the item screen.
        run = AppRun.start();
        AcServices services = (AcServices) run.screen(1);
        if (section >= 0) {
            AppRun.row(services.menuList, section).performClick();
            if (item >= 0) {
                // The list is looked up on a fresh run.screen(1) because the section click
                // replaces the tab's screen with the section's item list.
                AppRun.row((ListView) run.screen(1).findViewById(R.id.listView_menu), item).performClick();
            }
        }
        // Gives the clicks time to finish before the screen is returned.
        AppRun.settle(200);
        return run.screen(1);
    }

    /**
     * Activity.findViewById gives null for an id not on the screen, so a wrong id fails here with
     * a NullPointerException.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Null until the bookings screen has been created, so callers first check that booking
     * switched the app to tab 3.
     */
    static List<EnOrder> orders() {
        return AcBookings.instance == null ? null : AcBookings.instance.bookingData.getListOrder();
    }

    @Test
    public void browseSectionsItemsAndDetailThenBack() throws Exception {
        // The menu has 3 sections, and row 1 opens "Colour" with 2 items.
        AcServices services = (AcServices) open(-1, -1);
        assertEquals(3, services.menuList.getAdapter().getCount());
        AppRun.row(services.menuList, 1).performClick();
        Activity detail = run.screen(1);
        assertEquals("Colour", text(detail, R.id.txv_header));
        ListView items = (ListView) detail.findViewById(R.id.listView_menu);
        assertEquals(2, items.getAdapter().getCount());
        AppRun.row(items, 1).performClick();
        Activity item = run.screen(1);
        assertEquals("Highlights", text(item, R.id.txv_item_name));
        // The two back clicks go from item to section list to menu, so the tab keeps a back stack
        // of its screens.
        item.findViewById(R.id.btn_back).performClick();
        assertTrue(run.screen(1) instanceof AcServiceDetail);
        run.screen(1).findViewById(R.id.btn_back).performClick();
        assertTrue(run.screen(1) instanceof AcServices);
    }

    @Test
    public void searchFindsNamesDescriptionsAndOptions() throws Exception {
        AcServices services = (AcServices) open(-1, -1);
        services.findViewById(R.id.layout_search).performClick();
        assertEquals(View.VISIBLE, services.cancelSearchButton.getVisibility());
        // Each search must give exactly one hit. "EYEBROW" checks that case is ignored, "foil"
        // that descriptions are searched and "brunette" that option names are searched.
        String[][] searches = { { "EYEBROW", "Eyebrow Shape" }, { "foil", "Highlights" }, { "brunette", "Full Head Colour" } };
        for (String[] search : searches) {
            services.searchInput.setText(search[0]);
            // Enter starts the search here, and the search key does the same further down.
            services.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            assertEquals(1, services.menuList.getAdapter().getCount());
            TextView name = (TextView) AppRun.row(services.menuList, 0).findViewById(R.id.txv_header_name);
            assertEquals(search[1], name.getText().toString());
        }
        // A term with no match shows noResultLayout and hides the list instead of showing an empty
        // one.
        services.searchInput.setText("zzz");
        services.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        assertEquals(View.VISIBLE, services.noResultLayout.getVisibility());
        assertEquals(View.GONE, services.menuList.getVisibility());

        // Cancel restores all 3 sections, and row 2 still opens "Beauty" with 2 items, so the menu
        // is not left filtered.
        services.cancelSearchButton.performClick();
        assertEquals(View.VISIBLE, services.menuList.getVisibility());
        assertEquals(3, services.menuList.getAdapter().getCount());
        AppRun.row(services.menuList, 2).performClick();
        Activity detail = run.screen(1);
        assertEquals("Beauty", text(detail, R.id.txv_header));
        assertEquals(2, ((ListView) detail.findViewById(R.id.listView_menu)).getAdapter().getCount());
    }

    @Test
    public void itemDetailShowsItsImageAndTicksOptions() throws Exception {
        // An 8 by 8 PNG is served locally, and useData swaps the item's image address in the data
        // for the served one, so a drawable 8 wide proves the image came from that download.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        AppRun.useData("http://img.salondna.example/cut.png", AppRun.serve(png.toByteArray()) + "/cut.png");
        AcItemDetail item = (AcItemDetail) open(0, 0);
        assertEquals("Wash, cut and blow dry by a senior stylist.", text(item, R.id.txv_item_description));
        assertEquals("£35.00", text(item, R.id.txv_item_price));
        ImageView image = (ImageView) item.findViewById(R.id.img_item);
        // Waits for the image view to become visible rather than settling for a fixed time.
        AppRun.await(() -> image.getVisibility() == View.VISIBLE);
        assertEquals(8, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // Clicking row 1 twice toggles it. The first click ticks "Long hair" into selectedItem,
        // and the second removes it, leaving an empty option list.
        AppRun.row(item.listView, 1).performClick();
        assertTrue(item.options.get(1).isChecked());
        assertEquals("[Long hair]", item.selectedItem.getOptionName().toString());
        AppRun.row(item.listView, 1).performClick();
        assertFalse(item.options.get(1).isChecked());
        assertTrue(item.selectedItem.getListOption().isEmpty());
    }

    @Test
    public void singleChoiceUnticksTheOthers() throws Exception {
        AcItemDetail item = (AcItemDetail) open(1, 0);
        // Ticking row 0 and then row 1 leaves only row 1 ticked, so this item allows one option at
        // a time.
        AppRun.row(item.listView, 0).performClick();
        AppRun.row(item.listView, 1).performClick();
        assertFalse(item.options.get(0).isChecked());
        assertTrue(item.options.get(1).isChecked());
        assertEquals("[Brunette]", item.selectedItem.getOptionName().toString());
    }

    @Test
    public void bookAddsTheItemWithItsOptionsToTheBookingList() throws Exception {
        // Item 2 of section 0 is "Consultation", and row 1 is its "Hair care" option.
        AcItemDetail item = (AcItemDetail) open(0, 2);
        AppRun.row(item.listView, 1).performClick();
        item.findViewById(R.id.btn_book).performClick();
        AppRun.settle(300);
        // Booking switches to tab 3 and clears the item's ticks. The order list row joins the name
        // and options as "Consultation (Hair care)".
        assertEquals(3, AcTabMenu.tabHost.getCurrentTab());
        assertEquals("Consultation", orders().get(0).getName());
        assertEquals("[Hair care]", orders().get(0).getOptions().toString());
        assertFalse(item.options.get(1).isChecked());
        ListView list = (ListView) run.screen(3).findViewById(R.id.list_order);
        assertEquals("Consultation (Hair care)",
                ((TextView) AppRun.row(list, 0).findViewById(R.id.txv_total_order_name)).getText().toString());
    }

    @Test
    public void freeItemWithOptionsNeedsOneChosen() throws Exception {
        AcItemDetail item = (AcItemDetail) open(0, 2);
        // The same item booked with no option ticked raises the "No Selected Options" dialog and
        // stays on tab 1.
        item.findViewById(R.id.btn_book).performClick();
        assertEquals("No Selected Options", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(1, AcTabMenu.tabHost.getCurrentTab());
    }

    @Test
    public void bookingDivertOffersTheWebsite() throws Exception {
        // The bookingdivert value "off" in the data is replaced with a web address. The positive
        // button then opens that address with ACTION_VIEW, and the negative one leaves the app on
        // tab 1.
        AppRun.useData("bookingdivert=\"off\"", "bookingdivert=\"http://book.salondna.example\"");
        Activity item = open(2, 0);
        item.findViewById(R.id.btn_book).performClick();
        assertEquals("Visit website to book?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        AppRun.clickDialog(AlertDialog.BUTTON_POSITIVE);
        Intent visit = AppRun.nextStarted();
        assertEquals(Intent.ACTION_VIEW, visit.getAction());
        assertEquals("http://book.salondna.example", visit.getDataString());

        item.findViewById(R.id.btn_book).performClick();
        AppRun.clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, AcTabMenu.tabHost.getCurrentTab());
    }

    @Test
    public void withoutItemBookingACustomerRequestIsAdded() throws Exception {
        // With allowitembooking turned off, booking adds a "Customer Request" order in place of
        // the item itself.
        AppRun.useData("allowitembooking=\"on\"", "allowitembooking=\"off\"");
        open(2, 0).findViewById(R.id.btn_book).performClick();
        AppRun.settle(300);
        assertEquals(3, AcTabMenu.tabHost.getCurrentTab());
        assertEquals("Customer Request", orders().get(0).getName());
    }
}
