/*
 * Exercises loyalty check-in by typed code and by scan, the stamp card display, and the voucher
 * flow that a full card leads to. Each test calls start, which applies optional data changes and
 * seeds the stored check-in count before an offline start, opens the check-in screen on tab 6, and
 * then restores the network. Results are read from the latest alert dialog or toast, the stored
 * QR_CHECKIN_COUNT and checkinurl, and the recorded requests. Tests that need a failing server
 * point the salon.api property at an address that fails and put it back in a finally block.
 */
package com.melremex.salonapps.salondna.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs of loyalty check-in and vouchers, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest {
    AppRun run;
    AcCheckIn checkIn;

    /** Starts offline on the changed data, with a card of the given check-ins, then goes online. */
    void start(int stamped, String... replacements) throws Exception {
        AppRun.useData(replacements);
        // Seeded before the start so the card is drawn from this count.
        AppRun.prefs().putInt("QR_CHECKIN_COUNT", stamped);
        AppRun.network(false);
        run = AppRun.start();
        checkIn = (AcCheckIn) run.screen(6);
        AppRun.network(true);
    }

    /**
     * The prompt's own view is the EditText the code is typed into before the positive button.
     */
    void enterCode(String code) {
        checkIn.findViewById(R.id.btn_check_code).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enter Code", shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(code);
        AppRun.clickDialog(AlertDialog.BUTTON_POSITIVE);
    }

    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static String title() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /**
     * Maps index 0 to 3 to the first, second, fifth and sixth stamp images, found from the card's
     * grandparent view; returns 0 for a hidden stamp, else the resource id its drawable came from.
     */
    int stamp(int i) {
        ImageView image = (ImageView) ((View) checkIn.findViewById(R.id.img_checkIn1).getParent().getParent())
                .findViewById(new int[] { R.id.img_checkIn1, R.id.img_checkIn2, R.id.img_checkIn5,
                        R.id.img_checkIn6 }[i]);
        return image.getVisibility() != View.VISIBLE ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void checkInByCodeStampsAndReports() throws Exception {
        start(0);
        // Padding and lower case are accepted: the padded lower-case code checks in as DNA2026
        // does.
        enterCode(" dna2026 ");
        assertEquals("You just checked in!", message());
        assertEquals(1, AcCheckIn.prefs.getInt("QR_CHECKIN_COUNT", 0));
        assertEquals(R.drawable.check_in_active, stamp(0));
        assertEquals(R.drawable.check_in_inactive, stamp(1));
        AppRun.await(() -> !AppRun.records("/register.aspx?action=checkin&appid=salondna&instanceid="
                + AcCheckIn.prefs.getString("INSTANCE_ID", "")).isEmpty());

        // A second valid code on the same day is refused and the count stays at 1.
        enterCode("DNA2026");
        assertEquals("Already checked in today, check in is only permitted once per day.", message());
        assertEquals(1, AcCheckIn.prefs.getInt("QR_CHECKIN_COUNT", 0));
    }

    @Test
    public void wrongOrEmptyCodeIsRefused() throws Exception {
        start(0);
        // A wrong code and an empty one get the same refusal and add no check-in.
        for (String code : new String[] { "DNA2025", "" }) {
            enterCode(code);
            assertEquals("This code is not valid!", message());
        }
        assertEquals(0, AcCheckIn.prefs.getInt("QR_CHECKIN_COUNT", 0));
    }

    @Test
    public void checkInByScan() throws Exception {
        start(0);
        checkIn.findViewById(R.id.btn_scan).performClick();
        Intent scan = AppRun.nextStarted();
        // The scan is requested with an intent bound to the app's own package.
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        assertEquals("com.melremex.salonapps.salondna", scan.getPackage());
        ((MainTabGroup) checkIn.getParent()).onActivityResult(2, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "DNA2026"));
        // The result is passed back through the tab group's onActivityResult with request code 2
        // and the code in SCAN_RESULT, and it checks in as a typed code does.
        assertEquals("You just checked in!", message());
        assertEquals(1, AcCheckIn.prefs.getInt("QR_CHECKIN_COUNT", 0));
    }

    @Test
    public void stampsTitleAndTerms() throws Exception {
        // Four check-ins now fill a card and the title reads Stamp Card.
        start(6, "checkinsrequired=\"5\"", "checkinsrequired=\"4\"", "checkintext=\"Loyalty Card\"",
                "checkintext=\"Stamp Card\"");
        assertEquals("Stamp Card", ((TextView) checkIn.findViewById(R.id.txv_title)).getText().toString());
        assertEquals(R.drawable.check_in_active, stamp(1)); // 6 modulo 4: two stamps of four
        // Index 2, the fifth image, is hidden when a card holds four.
        assertEquals(0, stamp(2));
        checkIn.findViewById(R.id.btn_terms).performClick();
        assertEquals("Terms Apply", title());
        assertTrue(message().startsWith("Check in on each visit"));
        AppRun.clickDialog(AlertDialog.BUTTON_POSITIVE);
        // Accepting the terms dismisses their dialog.
        assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void fullCardIsValidatedAndItsVoucherRedeemed() throws Exception {
        // Four stamped plus this check-in make five, a full card at the data's five required, with
        // the once-daily switch off.
        start(4, "name=\"loyalty_once_daily\" value=\"on\"", "name=\"loyalty_once_daily\" value=\"off\"");
        enterCode("DNA2026");
        assertEquals("Thank you! We are validating your reward..", ShadowToast.getTextOfLatestToast());
        // A full card swaps the tab 6 stack to the voucher list and clears the pending claim in
        // checkinurl to empty.
        AppRun.await(() -> run.screen(6) instanceof AcVoucherList);
        assertEquals("", AcCheckIn.prefs.getString("checkinurl", ""));
        AcVoucherList list = (AcVoucherList) run.screen(6);
        ListView vouchers = (ListView) list.findViewById(R.id.list_vouchers);
        AppRun.await(() -> vouchers.getAdapter().getCount() == 1);

        // Declining the redeem prompt leaves the voucher; accepting sends one redeem request and
        // marks item 0 redeemed.
        vouchers.performItemClick(null, 0, 0);
        assertEquals("Redeem voucher?", title());
        AppRun.clickDialog(AlertDialog.BUTTON_NEGATIVE);
        vouchers.performItemClick(null, 0, 0);
        AppRun.clickDialog(AlertDialog.BUTTON_POSITIVE);
        AppRun.await(() -> list.voucherAdapter.getItem(0).isRedeemed());
        assertEquals(1, AppRun.records("/redeemvoucher.aspx?instanceid="
                + AcCheckIn.prefs.getString("INSTANCE_ID", "")).size());

        // the countdown toasts the seconds, then checks for rewards
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Five seconds in all: after one second the toast shows 4 left, and after the other four
        // the rewards check reports none.
        assertEquals("Seconds Remaining: 4", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppRun.await(() -> "No new rewards.".equals(ShadowToast.getTextOfLatestToast()));

        // Reached from check-in, the voucher list shows a back button that returns to the check-in
        // screen.
        View back = list.findViewById(R.id.btn_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(run.screen(6) instanceof AcCheckIn);
    }

    @Test
    public void cardTheServerRefusesShowsAnError() throws Exception {
        // Three stamped plus one fill a card of four; the server's refusal shows as an error
        // dialog.
        start(3, "checkinsrequired=\"5\"", "checkinsrequired=\"4\"",
                "name=\"loyalty_once_daily\" value=\"on\"", "name=\"loyalty_once_daily\" value=\"off\"");
        enterCode("DNA2026");
        AppRun.await(() -> "An error occurred".equals(title()));
    }

    @Test
    public void unansweredCardIsOfferedAgain() throws Exception {
        start(4, "name=\"loyalty_once_daily\" value=\"on\"", "name=\"loyalty_once_daily\" value=\"off\"");
        String api = System.getProperty("salon.api");
        System.setProperty("salon.api", "http://127.0.0.1:9");
        try {
            enterCode("DNA2026");
            AppRun.await(() -> "Could not validate".equals(title()));
        } finally {
            System.setProperty("salon.api", api);
        }
        // The unanswered claim stays in checkinurl with a count of 5, four stamped plus this one.
        assertTrue(AcCheckIn.prefs.getString("checkinurl", "").contains("checkincount=5"));
        // Leaving tab 6 and coming back offers the kept claim again; accepting it goes on to the
        // voucher list.
        run.screen(0);
        run.screen(6);
        assertEquals("Unclaimed check in found.", title());
        AppRun.clickDialog(AlertDialog.BUTTON_POSITIVE);
        AppRun.await(() -> run.screen(6) instanceof AcVoucherList);
    }

    @Test
    public void vouchersTabListsTheInstancesVouchers() throws Exception {
        start(0);
        AcVoucherList list = (AcVoucherList) run.screen(7);
        // Opened as its own tab, the voucher list has no back button, and one voucher request for
        // the instance is expected.
        assertEquals(View.GONE, list.findViewById(R.id.btn_back).getVisibility());
        AppRun.await(() -> AppRun.records("/vouchers.aspx?appid=salondna&instanceid="
                + AcCheckIn.prefs.getString("INSTANCE_ID", "")).size() == 1);
        System.setProperty("salon.api", "http://127.0.0.1:9");
        try {
            // Five seconds on, the rewards check goes to the failing address and toasts an error.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            AppRun.await(() -> ShadowToast.getTextOfLatestToast().startsWith("Error checking for rewards"));
        } finally {
            System.setProperty("salon.api", AppRun.server.url());
        }
    }
}
