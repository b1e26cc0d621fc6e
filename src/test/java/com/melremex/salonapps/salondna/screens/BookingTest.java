/*
 * Exercises the booking flow end to end. Each test starts the app through AppRun, adds service
 * items on the services tab and drives the contact, date/time and send dialogs of the booking tab.
 * Checks cover on-screen texts, stored preferences and request paths recorded by the local server,
 * which can also change a request's status. The helpers depend on order: book sets bookings,
 * details opens the request dialog, and dateAndTime and send work in that dialog.
 */
package com.melremex.salonapps.salondna.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs of the booking request, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * run holds the started app. bookings is reassigned by every book call from tab 3.
     */
    AppRun run;
    AcBookings bookings;

    /** Books an item of the services menu with the options given, then shows the booking tab. */
    void book(int section, int item, int... options) {
        // Steps back until the services list is on top of tab 1, whatever screen an earlier step
        // left there.
        while (!(run.screen(1) instanceof AcServices)) {
            run.screen(1).findViewById(R.id.btn_back).performClick();
        }
        // The section row opens that section's item list, the item row opens its detail, and each
        // option index taps a row in the detail's option list.
        AppRun.row(((AcServices) run.screen(1)).menuList, section).performClick();
        AppRun.row((ListView) run.screen(1).findViewById(R.id.listView_menu), item).performClick();
        for (int option : options) {
            AppRun.row(((AcItemDetail) run.screen(1)).listView, option).performClick();
        }
        run.screen(1).findViewById(R.id.btn_book).performClick();
        bookings = (AcBookings) run.screen(3);
    }

    void start() throws Exception {
        run = AppRun.start();
        book(0, 1); // Blow Dry, 20
    }

    void details(String name, String email, String phone) {
        // placeButton is static on AcBookings. It opens bookingDialog, whose save button checks
        // the fields.
        AcBookings.placeButton.performClick();
        bookings.nameInput.setText(name);
        bookings.emailInput.setText(email);
        bookings.phoneInput.setText(phone);
        bookings.bookingDialog.findViewById(R.id.btn_booking_save).performClick();
    }

    void dateAndTime() {
        bookings.dateField.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2027, 2, 5);
        AppRun.clickDialog(AlertDialog.BUTTON_POSITIVE);
        bookings.timeField.performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 5);
        AppRun.clickDialog(AlertDialog.BUTTON_POSITIVE);
    }

    void send() {
        bookings.bookingDialog.findViewById(R.id.btn_booking_send).performClick();
        // The send finishes in the background, so the looper must run before results post back.
        AppRun.settle(500);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void bookingListShowsRemovesAndClears() throws Exception {
        start();
        book(2, 0); // Manicure, 25
        ListView list = (ListView) bookings.findViewById(R.id.list_order);
        // Blow Dry at 20 plus Manicure at 25 gives £45.00.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Total: £45.00", text(bookings.totalText));
        // Removing row 0, Blow Dry, leaves only Manicure at £25.00.
        AppRun.row(list, 0).findViewById(R.id.btn_remove_order).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Total: £25.00", text(bookings.totalText));

        bookings.findViewById(R.id.btn_clear_order).performClick();
        // The negative button keeps the list. The positive one below clears it and shows the empty
        // view.
        AppRun.clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, bookings.bookingData.getListOrder().size());
        bookings.findViewById(R.id.btn_clear_order).performClick();
        AppRun.clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(bookings.bookingData.getListOrder().isEmpty());
        assertEquals(View.VISIBLE, bookings.emptyOrderView.getVisibility());
        assertEquals(View.GONE, bookings.orderLayout.getVisibility());

        // one item twice with other options: Remove takes the tapped row
        book(0, 0, 0); // Cut & Finish, Short hair
        book(0, 0, 1); // Cut & Finish, Long hair
        // Row 1 is the Long hair entry, so only the Short hair entry remains.
        AppRun.row(list, 1).findViewById(R.id.btn_remove_order).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Cut & Finish (Short hair)", text(AppRun.row(list, 0).findViewById(R.id.txv_total_order_name)));
        assertEquals("Total: £35.00", text(bookings.totalText));
    }

    @Test
    public void contactDetailsAreCheckedSavedAndEdited() throws Exception {
        start();
        // An empty email fails the check, so a toast appears and the inputs stay open.
        details("Ann", "", "0123");
        assertEquals("Please fill the all fields correctly", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bookings.inputLayout.getVisibility());

        details("Ann", "ann@mail.example", "0123");
        assertEquals(View.GONE, bookings.inputLayout.getVisibility());
        // Saved details are kept in preferences, with the email under "BOOKING_EMAIL".
        assertEquals("ann@mail.example", bookings.prefs.getString("BOOKING_EMAIL", ""));
        assertEquals("Ann", text((TextView) bookings.bookingDialog.findViewById(R.id.txv_booking_name)));

        // Edit reopens the inputs, filled with the saved values.
        bookings.bookingDialog.findViewById(R.id.btn_booking_edit).performClick();
        assertEquals(View.VISIBLE, bookings.inputLayout.getVisibility());
        assertEquals("0123", text(bookings.phoneInput));
    }

    @Test
    public void requiredAddressMustBeFilled() throws Exception {
        AppRun.network(false);
        // The address requirement is switched on in the cached master data, so an empty address
        // fails the check.
        AppRun.useData("requireaddress=\"off\"", "requireaddress=\"on\"");
        start();
        details("Ann", "ann@mail.example", "0123");
        assertEquals("Please fill the all fields correctly", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, bookings.addressInput.getVisibility());
    }

    @Test
    public void dateAndTimeMustBeSetBeforeSending() throws Exception {
        start();
        details("Ann", "ann@mail.example", "0123");
        // Sending without a date and time shows an alert instead of a request.
        send();
        assertEquals("Please set appointment date and time.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        dateAndTime();
        assertEquals("5-3-2027", text(bookings.dateField));
        assertEquals("09:05", text(bookings.timeField));
    }

    @Test
    public void requestIsSentKeptAndItsStatusFollowed() throws Exception {
        start();
        details("Ann Lee", "ann@mail.example", "0123");
        dateAndTime();
        send();
        // BOOKING_NUMBER counts the kept requests, and BOOKING_ITEM0 holds the id of the first
        // one.
        AppRun.await(() -> bookings.prefs.getInt("BOOKING_NUMBER", 0) == 1);
        String id = bookings.prefs.getString("BOOKING_ITEM0", "");
        // The server records the path with its query. Spaces in the request become "+" here.
        String sent = AppRun.records("/bookingrequest.aspx?appid=salondna&instanceid="
                + bookings.prefs.getString("INSTANCE_ID", "")).get(0);
        assertTrue(sent.contains("name=Ann+Lee") && sent.contains("Blow+Dry") && sent.contains("date=5-3-2027"));
        assertEquals("Placed", text(AcBookings.placeButton));
        assertFalse(AcBookings.placeButton.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Request Sent!"));
        AppRun.await(() -> text(bookings.statusText).equals(" - Pending"));
        assertEquals("5-3-2027 09:05", text(bookings.appointmentText));
        // Status polling is active while the request is pending.
        assertTrue(AcBookings.isHandlerRunning);

        // the salon confirms; the next poll, 10 s on, tells the user once
        assertEquals("1", com.melremex.salonapps.salondna.network.ApiClient.request(
                "http://api.bookingplatform.example/setstatus.aspx?requestid=" + id + "&status=Confirmed"));
        // Moving the clock 10 s ahead lets the polling delay elapse.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppRun.await(() -> text(bookings.statusText).equals(" - Confirmed"));
        // Polling stops once the status reads Confirmed, and a manual refresh afterwards must show
        // no new dialog.
        assertFalse(AcBookings.isHandlerRunning);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("Confirmed"));
        int dialogs = ShadowDialog.getShownDialogs().size();
        bookings.refreshRequestStatus();
        AppRun.settle(500);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void offlineTheConnectionDialogShows() throws Exception {
        start();
        details("Ann", "ann@mail.example", "0123");
        dateAndTime();
        // The network is cut only after details and date are set, so the send step meets the
        // offline case and nothing reaches the server.
        AppRun.network(false);
        send();
        assertEquals("There was a problem, please check you are connected to the internet",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(AppRun.records("/bookingrequest.aspx?appid=salondna&instanceid="
                + bookings.prefs.getString("INSTANCE_ID", "")).isEmpty());
    }

    @Test
    public void failedAnswerShowsTheRequestDialogAgain() throws Exception {
        start();
        AcBookings.placeButton.performClick();
        dateAndTime();
        send(); // no contact details saved: the server gives no request id
        AppRun.await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                .startsWith("There was a problem"));
        assertTrue(bookings.bookingDialog.isShowing());
        assertEquals(0, bookings.prefs.getInt("BOOKING_NUMBER", 0));
        assertEquals("Request Booking", text(AcBookings.placeButton));

        // the server cannot be reached: "Sending", then the same message and the request dialog
        AppRun.clickDialog(AlertDialog.BUTTON_POSITIVE);
        // Port 1 on loopback refuses connections, so the server cannot be reached. The finally
        // block restores the URL for later tests.
        System.setProperty("salon.api", "http://127.0.0.1:1");
        try {
            send();
            AppRun.await(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())
                    .startsWith("There was a problem"));
        } finally {
            System.setProperty("salon.api", AppRun.server.url());
        }
        assertTrue(bookings.bookingDialog.isShowing());
    }

    @Test
    public void requestSentWhileSendingIsCancelledIsStillKept() throws Exception {
        start();
        details("Ann", "ann@mail.example", "0123");
        dateAndTime();
        // The send is clicked without settling, then the sending dialog is cancelled. The request
        // must still be kept.
        bookings.bookingDialog.findViewById(R.id.btn_booking_send).performClick();
        ShadowDialog.getLatestDialog().cancel();
        AppRun.await(() -> bookings.prefs.getInt("BOOKING_NUMBER", 0) == 1);
        assertEquals("Placed", text(AcBookings.placeButton));
        assertFalse(bookings.bookingDialog.isShowing());
    }

    @Test
    public void pastBookingsListRequestsSentSinceFirstOpened() throws Exception {
        run = AppRun.start();
        // Tab 9 holds the past bookings screen, which is empty before any request.
        AcAppointmentHistoy history = (AcAppointmentHistoy) run.screen(9);
        AppRun.settle(500);
        assertEquals(View.VISIBLE, history.emptyLayout.getVisibility());

        book(0, 1);
        details("Ann", "ann@mail.example", "0123");
        dateAndTime();
        send();
        AppRun.await(() -> bookings.prefs.getInt("BOOKING_NUMBER", 0) == 1);
        // Reopening the tab reloads the list with the new request.
        run.screen(9);
        AppRun.await(() -> history.listView.getAdapter() != null);
        assertEquals(1, history.listView.getAdapter().getCount());
        assertEquals(View.GONE, history.emptyLayout.getVisibility());
        assertEquals("Pending", text(AppRun.row(history.listView, 0).findViewById(R.id.txv_appointment_status)));
    }
}
