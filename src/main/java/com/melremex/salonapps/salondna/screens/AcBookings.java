/*
 * Shows the order list from the shared master data with its total, sends a booking request through
 * a dialog, and shows the status of the latest stored request. The static refreshOrders and
 * updateTotal act on the live screen through instance and do nothing while it is null. The
 * dialog's listeners fill in the date, time and contact details, and buildBookingUrl turns them
 * and the orders into one request URL. followRequest picks the request to track, and
 * refreshRequestStatus hands it to AppointmentFetcher. The poll handler can repeat that fetch on
 * the main thread until onDestroy stops it.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.adapters.OrderAdapter;
import com.melremex.salonapps.salondna.data.MasterDataProvider;
import com.melremex.salonapps.salondna.entities.EnAppointment;
import com.melremex.salonapps.salondna.entities.EnBookingResponse;
import com.melremex.salonapps.salondna.entities.EnOrder;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.storage.AppPreferences;
import com.melremex.salonapps.salondna.utilities.FeatureFlags;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The booking request screen: the booking list with its total, the dialog that sends a request,
 * and the status of the latest request, polled while it is pending.
 */
public class AcBookings extends Activity implements View.OnClickListener {

    /** The live screen, or null before it is created. */
    static AcBookings instance;
    /**
     * Static, so it holds the button set by the most recently created screen.
     */
    static Button placeButton;
    /**
     * Set to true by startPolling and to false by stopPolling; static, so it reflects the last
     * call on any instance.
     */
    static boolean isHandlerRunning;

    /**
     * The parent when this runs inside a tab group, otherwise this screen; dialogs and alerts are
     * built on it.
     */
    Activity activity;
    AppPreferences prefs;
    /**
     * Its order list is the same list the adapter shows, so changes to it appear once
     * notifyDataSetChanged runs.
     */
    MasterDataInstance bookingData;
    OrderAdapter adapter;

    View orderLayout, orderFooter;
    TextView emptyOrderView, totalText, appointmentText, statusText;

    /**
     * Built once in initBookingDialog and reused each time Place booking is tapped.
     */
    Dialog bookingDialog;
    LinearLayout inputLayout;
    EditText nameInput, emailInput, phoneInput, addressInput;
    TextView dateField, timeField;
    /**
     * Set to the current date and time in onCreate and used by onCreateDialog as the pickers'
     * starting values; month is zero-based, as Calendar gives it.
     */
    int year, month, day, hour, minute;

    /**
     * Empty until buildBookingUrl runs.
     */
    String bookingUrl;
    EnBookingResponse bookingResponse;
    /**
     * Loaded in stored order in onCreate, so the last entry is the newest request.
     */
    List<String> requestIds = new ArrayList<String>();

    /**
     * Null until followRequest runs, and refreshRequestStatus skips the fetch while it is null or
     * empty.
     */
    String appointmentUrl;
    List<EnAppointment> appointmentItems;
    /**
     * Bound to the main looper, so pollRunnable runs on the UI thread.
     */
    Handler pollHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so removeCallbacks in stopPolling cancels exactly what startPolling
     * posted.
     */
    Runnable pollRunnable = new BookingsPollRunnable(this);

    /** Shows the list or the empty view, rebinds the rows and updates the total. */
    static void refreshOrders() {
        // Other classes can call this at any time; before onCreate or after onDestroy there is no
        // screen to update.
        if (instance == null) {
            return;
        }
        // Both the list and its footer are hidden for an empty order list, and the empty view
        // takes their place.
        boolean hasOrders = !instance.bookingData.getListOrder().isEmpty();
        instance.orderLayout.setVisibility(hasOrders ? View.VISIBLE : View.GONE);
        instance.orderFooter.setVisibility(hasOrders ? View.VISIBLE : View.GONE);
        instance.emptyOrderView.setVisibility(hasOrders ? View.GONE : View.VISIBLE);
        instance.adapter.notifyDataSetChanged();
        updateTotal();
    }

    static void updateTotal() {
        if (instance == null) {
            return;
        }
        // The sum is a float and the text has two decimals; prices 12.5 and 7.25 give "Total:
        // £19.75", and an empty list gives "Total: £0.00".
        float total = 0;
        for (EnOrder order : instance.bookingData.getListOrder()) {
            total += order.getPrice();
        }
        // Locale.UK keeps a decimal point whatever the device locale is.
        instance.totalText.setText(String.format(Locale.UK, "Total: £%.2f", total));
    }

    /**
     * Form-encodes a value as UTF-8 so that it fits in a query parameter; "A B&C" becomes
     * "A+B%26C", and null becomes an empty string, so the parameter is still sent with no value.
     */
    private static String encode(String value) {
        try {
            // UnsupportedEncodingException is checked, but every Java platform supports UTF-8.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** Builds bookingUrl from the saved contact details, the chosen date and time and the orders. */
    void buildBookingUrl() throws JSONException {
        // Each order becomes an object with its name, price and array of options, and the whole
        // array goes into the single items parameter as encoded JSON text.
        JSONArray items = new JSONArray();
        for (EnOrder order : bookingData.getListOrder()) {
            JSONObject item = new JSONObject();
            item.put("name", order.getName());
            item.put("price", (double) order.getPrice());
            JSONArray options = new JSONArray();
            for (String option : order.getOptions()) {
                options.put(option);
            }
            item.put("options", options);
            items.put(item);
        }

        // The contact details come from preferences, not from the dialog's inputs, so only values
        // already saved under these keys are sent. The date and time are taken as the dialog's
        // fields display them.
        bookingUrl = "http://api.bookingplatform.example/bookingrequest.aspx?appid="
                + encode(prefs.getString("APP_ID", ""))
                + "&instanceid=" + encode(prefs.getString("INSTANCE_ID", ""))
                + "&name=" + encode(prefs.getString("BOOKING_NAME", ""))
                + "&email=" + encode(prefs.getString("BOOKING_EMAIL", ""))
                + "&phone=" + encode(prefs.getString("BOOKING_TEL", ""))
                + "&address=" + encode(prefs.getString("BOOKING_ADDRESS", ""))
                + "&date=" + encode(dateField.getText().toString())
                + "&time=" + encode(timeField.getText().toString())
                + "&items=" + encode(items.toString());
    }

    /** Makes the given request the one whose status is shown. */
    void followRequest(String requestId) {
        // The id is appended as it is given, with no encoding.
        appointmentUrl = "http://api.bookingplatform.example/appointmentstatus.aspx?requestid="
                + requestId;
    }

    /**
     * Starts one fetch per call, and only while a request is being followed.
     */
    void refreshRequestStatus() {
        if (appointmentUrl != null && appointmentUrl.length() > 0) {
            new AppointmentFetcher(this, activity).fetchAppointment();
        }
    }

    void startPolling() {
        // Posts pollRunnable once, 10 000 ms from now; each call queues one more post.
        pollHandler.postDelayed(pollRunnable, 10000L);
        isHandlerRunning = true;
    }

    void stopPolling() {
        // Removes every pending post of pollRunnable.
        pollHandler.removeCallbacks(pollRunnable);
        isHandlerRunning = false;
    }

    void showNotification(String text) {
        // Built on activity, which is the tab group parent when there is one.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle("Booking Request");
        builder.setMessage(text);
        builder.setPositiveButton("OK", new EmptyDialogClickListener(this));
        builder.show();
    }

    /**
     * Builds the booking dialog on the tab group. Saved contact details open it on the summary
     * instead of the form.
     */
    private void initBookingDialog() {
        // Built on activity, so inside a tab group the dialog belongs to the parent.
        bookingDialog = new Dialog(activity);
        bookingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bookingDialog.setContentView(R.layout.dialog_booking);

        inputLayout = (LinearLayout) bookingDialog.findViewById(R.id.layout_booking_input);
        nameInput = (EditText) bookingDialog.findViewById(R.id.edt_booking_name);
        emailInput = (EditText) bookingDialog.findViewById(R.id.edt_booking_email);
        phoneInput = (EditText) bookingDialog.findViewById(R.id.edt_booking_phone);
        addressInput = (EditText) bookingDialog.findViewById(R.id.edt_booking_address);

        LinearLayout summaryLayout = (LinearLayout) bookingDialog
                .findViewById(R.id.layout_booking_summary);
        TextView nameText = (TextView) bookingDialog.findViewById(R.id.txv_booking_name);
        TextView emailText = (TextView) bookingDialog.findViewById(R.id.txv_booking_email);
        TextView phoneText = (TextView) bookingDialog.findViewById(R.id.txv_booking_phone);
        TextView addressText = (TextView) bookingDialog.findViewById(R.id.txv_booking_address);

        dateField = (TextView) bookingDialog.findViewById(R.id.txv_booking_date);
        timeField = (TextView) bookingDialog.findViewById(R.id.txv_booking_time);

        // Only the value "on", in any case, shows the address input and its summary line.
        boolean requireAddress = bookingData.getRequireaddress().equalsIgnoreCase("on");
        addressInput.setVisibility(requireAddress ? View.VISIBLE : View.GONE);
        addressText.setVisibility(requireAddress ? View.VISIBLE : View.GONE);

        String savedName = prefs.getString("BOOKING_NAME", "");
        // A saved name opens the dialog on the summary; with no name saved, the form and summary
        // keep their layout defaults.
        if (savedName != null && savedName.length() > 0) {
            nameText.setText(savedName);
            emailText.setText(prefs.getString("BOOKING_EMAIL", ""));
            phoneText.setText(prefs.getString("BOOKING_TEL", ""));
            addressText.setText(prefs.getString("BOOKING_ADDRESS", ""));
            // Prefilled so that editing starts from the saved address.
            addressInput.setText(prefs.getString("BOOKING_ADDRESS", ""));
            inputLayout.setVisibility(View.GONE);
            summaryLayout.setVisibility(View.VISIBLE);
        }

        // The save listener is given the summary views so that it can fill them in.
        bookingDialog.findViewById(R.id.btn_booking_save).setOnClickListener(
                new SaveBookingDetailsClickListener(this, nameText, emailText, phoneText,
                        addressText, summaryLayout));
        bookingDialog.findViewById(R.id.btn_booking_edit).setOnClickListener(
                new EditBookingDetailsClickListener(this, summaryLayout, addressInput));
        // Tapping the date field and the time field opens their pickers through these listeners.
        dateField.setOnClickListener(new ShowDialogClickListener(this));
        timeField.setOnClickListener(new BookingsDialogListener(this));
        bookingDialog.findViewById(R.id.btn_booking_send).setOnClickListener(
                new SubmitBookingClickListener(this));
        bookingDialog.findViewById(R.id.btn_booking_close).setOnClickListener(
                new CloseDialogClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Only the Place booking button is handled; any other view is ignored.
        switch (v.getId()) {
            case R.id.btn_place_booking:
                bookingDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 999 builds the date picker and id 998 the 24-hour time picker, each opened at the
        // stored year, month, day, hour and minute; any other id gets null.
        switch (id) {
            case 999:
                return new DatePickerDialog(activity, new BookingsDateListener(this), year, month,
                        day);
            case 998:
                return new TimePickerDialog(activity, new BookingsTimeListener(this), hour, minute,
                        true);
            default:
                return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bookings);

        activity = getParent() != null ? getParent() : this;
        prefs = new AppPreferences(this);
        // The flag from preferences selects where the master data comes from.
        bookingData = MasterDataProvider.getMasterData(prefs.getBoolean("GET_DATA_FROM_XML", false));

        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);

        findViewById(R.id.btn_burger).setOnClickListener(new BookingsToggleListener(this));
        findViewById(R.id.btn_home).setOnClickListener(new BookingsHomeListener(this));
        // With the "tab_req" flag on, the home layout is hidden.
        if (FeatureFlags.isEnabled("tab_req")) {
            findViewById(R.id.layout_home).setVisibility(View.GONE);
        }

        appointmentText = (TextView) findViewById(R.id.txv_appointment);
        statusText = (TextView) findViewById(R.id.txv_status);
        orderLayout = findViewById(R.id.layout_order);
        emptyOrderView = (TextView) findViewById(R.id.txv_empty_order);
        orderFooter = findViewById(R.id.layout_order_footer);
        totalText = (TextView) findViewById(R.id.txv_total);

        // The adapter shares the order list, and the remove listener works on that same list.
        adapter = new OrderAdapter(this, bookingData.getListOrder(),
                new RemoveOrderClickListener(this));
        ((ListView) findViewById(R.id.list_order)).setAdapter(adapter);

        findViewById(R.id.btn_clear_order).setOnClickListener(new ClearOrderClickListener(this));
        placeButton = (Button) findViewById(R.id.btn_place_booking);
        placeButton.setOnClickListener(this);

        // Needs activity, prefs and bookingData, all set above.
        initBookingDialog();

        // Set only after every view and the dialog exist, so static callers never reach fields
        // that are still null.
        instance = this;

        // Request ids are stored as BOOKING_ITEM0 .. BOOKING_ITEM<BOOKING_NUMBER - 1>.
        int count = prefs.getInt("BOOKING_NUMBER", 0);
        for (int i = 0; i < count; i++) {
            requestIds.add(prefs.getString("BOOKING_ITEM" + i, ""));
        }
        if (!requestIds.isEmpty()) {
            followRequest(requestIds.get(requestIds.size() - 1));
            refreshRequestStatus();
        }

        refreshOrders();
    }

    @Override
    protected void onResume() {
        // The order list may have changed while another tab was in front.
        super.onResume();
        refreshOrders();
    }

    @Override
    protected void onDestroy() {
        // Stops the poll so that no queued run reaches a destroyed screen, and dismisses the
        // dialog so that its window is not leaked.
        stopPolling();
        if (bookingDialog != null && bookingDialog.isShowing()) {
            bookingDialog.dismiss();
        }
        // Cleared only if it still points here, so a newer screen created in the meantime stays
        // registered.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
