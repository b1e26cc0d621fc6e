/*
 * Shows a loyalty stamp card and records check-ins made with a code, either typed into a dialog or
 * returned from a scan. A code is checked by CheckInCodeUtils.validateCode, and only a result of 1
 * counts; it raises a running total kept in AppPreferences. The stamps shown are that total modulo
 * the required count. Filling a card hands off to VoucherCheckInSender, and any other check-in
 * starts CheckInCountReporter on a background thread when the network is up. The activity, parent
 * context, preferences and stamp views are held in static fields so the static helpers can reach
 * them, so onCreate must run before any helper or outside caller uses them.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.data.MasterDataLoader;
import com.melremex.salonapps.salondna.data.MasterDataProvider;
import com.melremex.salonapps.salondna.storage.AppPreferences;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.utilities.AppLogger;
import com.melremex.salonapps.salondna.utilities.AppUtils;
import com.melremex.salonapps.salondna.utilities.CheckInCodeUtils;
import com.melremex.salonapps.salondna.utilities.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class AcCheckIn.
 */
public class AcCheckIn extends Activity implements OnClickListener {

	/** The instance. */
	static public AcCheckIn instance;

	/** The parent context. */
	static Context parentContext;

	/** The prefs. */
	static AppPreferences prefs;

	/** The master data. */
	static private MasterDataInstance masterData;

	/** The check in images. */
	static private ImageView checkInImage1, checkInImage2, checkInImage3,
			checkInImage4, checkInImage5, checkInImage6, checkInImage7,
			checkInImage8, checkInImage9, checkInImage10, checkInImage11,
			checkInImage12, checkInImage13, checkInImage14, checkInImage15,
			checkInImage16, checkInImage17, checkInImage18, checkInImage19,
			checkInImage20;

	/** The checkins required. */
	private static int checkInsRequired;

	/** The check in images. */
	private static List<ImageView> checkInImages;

	/** The checkin count. */
	static int checkInCount;

	/** The terms. */
	private String terms;

	/** The title view. */
	private TextView titleView;

	/** The parent activity. */
	private Activity parentActivity;

	/** The app context. */
	public static Context appContext;

	/**
	 * Show stamps.
	 * 
	 * @param count
	 *            the count
	 */
	private static void showStamps(int count) {
		// Clearing first turns off stamps past the new count; for example, a count of 3 lights
		// list entries 0 to 2 and leaves the rest inactive. The count must not exceed the size of
		// checkInImages.
		resetStamps();
		for (int i = 0; i < count; i++) {
			checkInImages.get(i)
					.setImageResource(R.drawable.check_in_active);
		}
	}

	/**
	 * Sync check ins.
	 */
	public static void syncCheckIns() {
		// Does nothing when offline. The reporter runs on its own thread, so the caller does not
		// wait for it.
		if (AppUtils.isNetworkAvailable(appContext)) {
			Thread thread = new Thread(new CheckInCountReporter());
			thread.start();
		}
	}

	/**
	 * Handle check in result.
	 * 
	 * @param result
	 *            the result
	 */
	private void handleCheckInResult(int result) {
		// Only a validation result of 1 is accepted; any other value shows the invalid-code
		// message.
		if (result == 1) {
			int dayOfyear = CheckInCodeUtils.getDayOfYear();
			boolean limitCheckInOnce = FeatureFlags.isEnabled("loyalty_once_daily");
			// The once-a-day limit applies only when the flag is on and the stored day number
			// equals today's.
			if (dayOfyear == prefs.getInt("LAST_CHECK_IN", 0)
					&& limitCheckInOnce) {
				showMessage("Already checked in today, check in is only permitted once per day.");
			} else {
				// Today's day is stored before counting, so a second check-in on the same day is
				// caught by the test above when the flag is on.
				prefs.putInt("LAST_CHECK_IN",
						dayOfyear);
				// This local shadows the static checkInCount field, which is not changed here.
				int checkInCount = prefs
						.getInt("QR_CHECKIN_COUNT", 0);
				checkInCount++;
				// For example, with 10 required and a stored total of 19, the new total is 20 and
				// count is 0, which takes the reward path. A stored total of 20 becomes 21, which
				// gives 1 stamp.
				int count = checkInCount % checkInsRequired;
				showStamps(count);
				// The stored total is never reset when a card fills; the modulo maps it back to a
				// stamp count.
				prefs.putInt(
						"QR_CHECKIN_COUNT", checkInCount);

				// A count of 0 means this check-in completed a full card, so validation runs
				// instead of the plain sync.
				if (count == 0) {
					Toast.makeText(getApplicationContext(),
							"Thank you! We are validating your reward..",
							Toast.LENGTH_SHORT).show();
					resetStamps();
					validateCheckIns();
				} else {
					syncCheckIns();
					showMessage("You just checked in!");
				}
			}
		} else {
			showMessage("This code is not valid!");
		}
	}

	/**
	 * Show message.
	 * 
	 * @param message
	 *            the message
	 */
	private static void showMessage(String message) {
		// Built on parentContext, which onCreate sets, so this helper is only usable after
		// onCreate.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(parentContext,
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);

		alertDialog.setTitle("Check In");

		alertDialog.setMessage(message);

		alertDialog.setCancelable(true);

		alertDialog.setPositiveButton("OK", null);

		AlertDialog alert = alertDialog.create();

		alert.show();
	}

	/**
	 * Reset stamps.
	 */
	private static void resetStamps() {
		// Covers all 20 views, including those hidden by initViews.
		for (ImageView img : checkInImages) {
			img.setImageResource(R.drawable.check_in_inactive);
		}
	}

	/**
	 * Refresh stamps.
	 */
	private void refreshStamps() {
		int currentCheckInCount = prefs
				.getInt("QR_CHECKIN_COUNT", 0);
		// Uses the same modulo as handleCheckInResult, so the screen matches the stored total.
		int currentStamps = currentCheckInCount % checkInsRequired;
		showStamps(currentStamps);
	}

	/**
	 * Show validation error.
	 */
	static void showValidationError() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(parentContext,
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);

		alertDialog.setTitle("Could not validate");

		alertDialog
				.setMessage("Your check-ins could not be validated - please check you have an internet connection - we will try to validate your checkin again when you next return to this page.");

		// Not cancelable, so the user must press OK. Other classes in the package call this static
		// method.
		alertDialog.setCancelable(false);

		alertDialog.setPositiveButton("OK", null);

		AlertDialog alert = alertDialog.create();

		alert.show();
	}

	/**
	 * Show send error.
	 */
	static void showSendError() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(parentContext,
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);

		alertDialog.setTitle("An error occurred");

		alertDialog
				.setMessage("Your check-ins were sent, but could not be validated. Please contact us.");

		// Not cancelable, like the validation error dialog.
		alertDialog.setCancelable(false);

		alertDialog.setPositiveButton("OK", null);

		AlertDialog alert = alertDialog.create();

		alert.show();
	}

	/**
	 * Open vouchers.
	 */
	final void openVouchers() {
		Intent intent = new Intent(this, AcVoucherList.class);
		intent.putExtra("showback", true);
		// Assumes the activity is hosted inside a MainTabGroup; the voucher list opens as a tab of
		// that parent.
		MainTabGroup parent = (MainTabGroup) AcCheckIn.this.getParent();
		parent.startTab("AcVoucherList", intent);
	}

	/**
	 * Validate check ins.
	 */
	private void validateCheckIns() {
		// Copies the stored total into the static checkInCount field before the sender is created.
		checkInCount = prefs
				.getInt("QR_CHECKIN_COUNT", 0);
		(new VoucherCheckInSender(this, parentContext)).send();
	}

	/**
	 * Show unclaimed dialog.
	 */
	private void showUnclaimedDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(parentContext,
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alertDialog.setTitle("Unclaimed check in found.");
		alertDialog
				.setMessage("We will now attempt to validate. An internet connection is needed.");
		alertDialog.setCancelable(true);
		// Pressing OK hands this activity to CheckInConfirmListener.
		alertDialog.setPositiveButton("OK", new CheckInConfirmListener(this));
		AlertDialog alert = alertDialog.create();
		alert.show();
	}

	/**
	 * Show manual entry dialog.
	 */
	private void showManualEntryDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(parentContext,
				AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		dialog.setTitle("Enter Code");
		dialog.setMessage("Enter code to check in manually");
		// The input field is passed to the OK listener together with this activity.
		EditText input = new EditText(this);
		dialog.setView(input);

		dialog.setPositiveButton("Ok", new CheckInNameDialogListener(this,
				input));
		dialog.setNegativeButton("Cancel", new CheckInCancelListener(this));

		dialog.show();
	}

	/**
	 * Inits the views.
	 */
	protected void initViews() {
		findViewById(R.id.btn_back_from_checkin).setOnClickListener(this);
		findViewById(R.id.btn_scan).setOnClickListener(this);
		findViewById(R.id.btn_check_code).setOnClickListener(this);
		findViewById(R.id.btn_get_vouchers).setOnClickListener(this);
		findViewById(R.id.btn_terms).setOnClickListener(this);
		checkInImage1 = (ImageView) findViewById(R.id.img_checkIn1);
		checkInImage2 = (ImageView) findViewById(R.id.img_checkIn2);
		checkInImage3 = (ImageView) findViewById(R.id.img_checkIn3);
		checkInImage4 = (ImageView) findViewById(R.id.img_checkIn4);
		checkInImage5 = (ImageView) findViewById(R.id.img_checkIn5);
		checkInImage6 = (ImageView) findViewById(R.id.img_checkIn6);
		checkInImage7 = (ImageView) findViewById(R.id.img_checkIn7);
		checkInImage8 = (ImageView) findViewById(R.id.img_checkIn8);
		checkInImage9 = (ImageView) findViewById(R.id.img_checkIn9);
		checkInImage10 = (ImageView) findViewById(R.id.img_checkIn10);
		checkInImage11 = (ImageView) findViewById(R.id.img_checkIn11);
		checkInImage12 = (ImageView) findViewById(R.id.img_checkIn12);
		checkInImage13 = (ImageView) findViewById(R.id.img_checkIn13);
		checkInImage14 = (ImageView) findViewById(R.id.img_checkIn14);
		checkInImage15 = (ImageView) findViewById(R.id.img_checkIn15);
		checkInImage16 = (ImageView) findViewById(R.id.img_checkIn16);
		checkInImage17 = (ImageView) findViewById(R.id.img_checkIn17);
		checkInImage18 = (ImageView) findViewById(R.id.img_checkIn18);
		checkInImage19 = (ImageView) findViewById(R.id.img_checkIn19);
		checkInImage20 = (ImageView) findViewById(R.id.img_checkIn20);
		// List order fixes the stamp order: entry i is stamp i+1, and showStamps lights stamps
		// from the front.
		checkInImages = new ArrayList<ImageView>(20);
		checkInImages.add(checkInImage1);
		checkInImages.add(checkInImage2);
		checkInImages.add(checkInImage3);
		checkInImages.add(checkInImage4);
		checkInImages.add(checkInImage5);
		checkInImages.add(checkInImage6);
		checkInImages.add(checkInImage7);
		checkInImages.add(checkInImage8);
		checkInImages.add(checkInImage9);
		checkInImages.add(checkInImage10);
		checkInImages.add(checkInImage11);
		checkInImages.add(checkInImage12);
		checkInImages.add(checkInImage13);
		checkInImages.add(checkInImage14);
		checkInImages.add(checkInImage15);
		checkInImages.add(checkInImage16);
		checkInImages.add(checkInImage17);
		checkInImages.add(checkInImage18);
		checkInImages.add(checkInImage19);
		checkInImages.add(checkInImage20);
		// Hides every stamp, then shows the first checkInsRequired of them. For example, 8
		// required leaves views 1 to 8 visible and hides 9 to 20. checkInsRequired must already be
		// set and must not exceed 20.
		for (ImageView img : checkInImages) {
			img.setVisibility(View.GONE);
		}
		for (int i = 0; i < checkInsRequired; i++) {
			checkInImages.get(i).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Check in with Entered code.
	 * 
	 * @param eventCode
	 *            the event code
	 */
	public void checkInWithEnterCode(String eventCode) {
		// Same path as checkInWithQRCode; only the log text differs.
		int responseCode = CheckInCodeUtils.validateCode(eventCode);
		handleCheckInResult(responseCode);
		AppLogger.debug("checkInWithEnterCode Valid or Not :: " + responseCode);
	}

	/**
	 * Check in with qr code.
	 * 
	 * @param eventCode
	 *            the event code
	 */
	public void checkInWithQRCode(String eventCode) {
		int responseCode = CheckInCodeUtils.validateCode(eventCode);
		handleCheckInResult(responseCode);
		AppLogger.debug("checkInWithQRCodeScan Valid or Not :: " + responseCode);
	}

	@Override
	public void onClick(View v) {
		// Assumes the hosting parent is a MainTabGroup; it is used to start the scan and the
		// voucher tab.
		MainTabGroup parent = (MainTabGroup) this.getParent();
		switch (v.getId()) {
		case R.id.btn_back_from_checkin:
			this.finish();

			break;

		case R.id.btn_scan: {
			// The scan is started from the parent with request code 2, so its result reaches the
			// parent rather than this activity.
			Intent intent = new Intent("com.google.zxing.client.android.SCAN");
			intent.setPackage("com.melremex.salonapps.salondna");
			parent.startActivityForResult(intent, 2);

			break;
		}
		case R.id.btn_get_vouchers: {
			Intent intent = new Intent(this, AcVoucherList.class);
			intent.putExtra("showback", true);
			parent.startTab("AcVoucherList", intent);
			break;
		}
		case R.id.btn_terms: {
			// The terms dialog is built on parentActivity, which onCreate records.
			AlertDialog.Builder builder = new AlertDialog.Builder(
					parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
			builder.setTitle("Terms Apply");
			builder.setMessage(terms);
			builder.setPositiveButton("CLOSE", new CheckInDismissListener(this));
			builder.show();
			break;
		}
		case R.id.btn_check_code:
			showManualEntryDialog();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The static references are assigned before super.onCreate, so they are in place before
		// the layout or any listener runs.
		instance = this;
		appContext = getBaseContext();
		parentActivity = getParent();
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ac_check_in);

		findViewById(R.id.btn_burger).setOnClickListener(
				new ToggleMenuClickListener(this));
		findViewById(R.id.btn_home).setOnClickListener(
				new CheckInTabListener(this));
		
		if(FeatureFlags.isEnabled("tab_loy")){
			findViewById(R.id.layout_home).setVisibility(View.GONE);
		}
		
		if(FeatureFlags.isEnabled("home_buttons")){
			findViewById(R.id.btn_back_from_checkin).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.btn_back_from_checkin).setVisibility(View.GONE);
		}

		parentContext = this.getParent();
		prefs = new AppPreferences(this);

		// A stored preference selects which source supplies the master data.
		masterData = MasterDataProvider.getMasterData(prefs.getBoolean(
				"GET_DATA_FROM_XML", false));

		(new MasterDataLoader()).load(this);
		titleView = (TextView) findViewById(R.id.txv_title);
		// A null or empty check-in text falls back to the default title.
		if (masterData.getCheckinText() == null
				|| masterData.getCheckinText().length() <= 0)
			titleView.setText("Check-In");
		else
			titleView.setText(masterData.getCheckinText());

		// Must be set before initViews and refreshStamps, because both use it.
		checkInsRequired = masterData
				.getCheckInsRequired();
		terms = masterData.getCheckinTerms();
		initViews();
		refreshStamps();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, including right after onCreate's own refresh, so returning from
		// another screen shows the current total.
		refreshStamps();
		super.onResume();
		String checkInurl = prefs.getString("checkinurl", "");

		// Any non-empty stored value brings up the unclaimed dialog on every resume until that
		// value changes.
		if (!checkInurl.equalsIgnoreCase("")) {

			showUnclaimedDialog();

		}
	}

}
