/*
 * Shows the recommend-a-friend screen: the user's referral code, a special-offer title, and
 * buttons that share an invite by SMS, email or a web share page for Facebook or Twitter. onCreate
 * reads the stored preferences and the master data. It hides parts of the layout by feature flags
 * and by the master data's recommend setting, and opens a dialog asking for a referral code while
 * none has been entered. onClick routes each button, building the message texts from the master
 * data's referral templates with the stored REF_ID put in. The screen runs inside a parent
 * activity: dialogs are built on that parent, and openVouchers casts it to MainTabGroup to open a
 * tab.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.data.MasterDataProvider;
import com.melremex.salonapps.salondna.storage.AppPreferences;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.utilities.AppLogger;
import com.melremex.salonapps.salondna.utilities.FeatureFlags;

public class AcRecommendFriend extends Activity implements View.OnClickListener {
    private TextView uniqueCodeText;
    private TextView titleText;
    Activity parentActivity;
    public static EditText referralCodeInput;
    MasterDataInstance masterData;
    AppPreferences prefs;
    private Context context;
    /**
     * Overwritten each time onCreate runs, so this static field points at the most recently
     * created instance.
     */
    static AcRecommendFriend instance;
    Button enterReferralButton;
    private LinearLayout referralLine;
    public static String lastMessage = "";
    /**
     * Starts false and is set true in onCreate only when the stored ref_entered value is "1" (case
     * ignored); onResume then hides the enter-referral button and its line again.
     */
    private boolean referralEntered = false;

    String referralMessage = "";

    /**
     * Opens a dark dialog holding a JavaScript-enabled WebView that loads the web share page for
     * the given service. It passes the stored APP_ID and INSTANCE_ID, which are empty strings when
     * unset. The dialog is built on getParent(), so this screen has to be hosted by a parent
     * activity. svc is appended to the query as-is; the callers here pass only "facebook" or
     * "twitter".
     */
    private void showWebShare(String svc) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this.getParent(),
                AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        WebView webShare = new RecommendWebView(this, dlg.getContext());
        webShare.getSettings().setJavaScriptEnabled(true);

        webShare.loadUrl("https://api.appvendor.example/webshare.aspx?svc=" + svc
                + "&appid=" + prefs.getString("APP_ID", "") + "&instanceid="
                + prefs.getString("INSTANCE_ID", ""));
        webShare.setWebViewClient(new RecommendWebViewClient(this));

        dlg.setView(webShare);
        dlg.setNegativeButton("Close", new RecommendDismissListener(this));
        dlg.show();
    }

    /**
     * Copies the stored REF_ID into the code field, showing empty text when none is stored.
     */
    final void updateReferralCode() {
        uniqueCodeText.setText(prefs.getString("REF_ID", ""));
    }

    private void hideReferralUi() {
    }

    /**
     * Asks for a referral code in a dark dialog on the parent activity. Submit hands the EditText
     * to ReferralEntryListener so it can read what was typed, and "No Code" goes to
     * ReferralSkipListener; handling the answer is left to those listeners.
     */
    private void showReferralCodeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity,
                AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle("Do you have a referral code?");
        builder.setMessage("You may have been referred by someone with a code."
                + "\n\n Enter the code you were given here:");

        EditText codeInput = new EditText(this);
        builder.setView(codeInput);
        builder.setPositiveButton("Submit", new ReferralEntryListener(this,
                codeInput));

        builder.setNegativeButton("No Code", new ReferralSkipListener(this));
        builder.show();
    }

    /**
     * Builds the SMS text from the referral template, replacing every occurrence of "refid" with
     * the stored REF_ID. For example, "Use code refid" with REF_ID "AB12" becomes "Use code AB12".
     * The smsto: URI carries no number, so the messaging app opens with only the body filled in.
     */
    private void sendTextInvite() {
        String refID = prefs.getString("REF_ID", "");
        String smsText = masterData.getObjReferral().getSms()
                .replace("refid", refID);
        Uri uri = Uri.parse("smsto:");
        Intent smsintent = new Intent(Intent.ACTION_SENDTO, uri);
        smsintent.putExtra("sms_body", smsText);
        startActivity(smsintent);
    }

    /**
     * Opens the voucher list as a tab of the parent rather than as a separate activity, passing
     * showback=true to the list. The cast means the parent must be a MainTabGroup, or a
     * ClassCastException is thrown.
     */
    private void openVouchers() {
        Intent intent = new Intent(AcRecommendFriend.this,
                AcVoucherList.class);
        intent.putExtra("showback", true);
        ((MainTabGroup) parentActivity).startTab("AcVoucherList", intent);
    }

    @Override
    public void onClick(View v) {
        // Message text is built before the switch on every click, even for buttons that do not use
        // it. If the referral data is missing, back and vouchers still work; every other button
        // only shows a toast.
        String refID = prefs.getString("REF_ID", "");
        String emailText = "";
        String fbText = "";

        // The email template has the bare word refid replaced, while the Facebook template has
        // {refid} with braces replaced. A Facebook template written as plain refid would keep the
        // word unreplaced.
        if (null != masterData && null != masterData.getObjReferral()) {
            if (null != masterData) {
                emailText = masterData.getObjReferral().getEmail().getMessage();
                emailText = emailText.replace("refid", refID);
                fbText = masterData.getObjReferral().getFacebook().getMessage();
                fbText = fbText.replace("{refid}", refID);
            }

            AppLogger.info(fbText);

            switch (v.getId()) {

                case R.id.btn_get_vouchers:
                    openVouchers();
                    break;
                case R.id.btn_back_from_recommend:
                    finish();
                    break;
                case R.id.send_text:
                    sendTextInvite();
                    break;
                case R.id.send_email:

                    // ACTION_SEND with a chooser lets the user pick any app that accepts plain
                    // text; the subject comes straight from the email template.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");

                    i.putExtra(Intent.EXTRA_SUBJECT,
                            masterData.getObjReferral().getEmail().getSubject());
                    i.putExtra(Intent.EXTRA_TEXT, emailText);
                    context.startActivity(Intent.createChooser(i, "Send mail..."));
                    break;
                case R.id.send_facebook:
                    showWebShare("facebook");
                    break;
                case R.id.send_twitter:
                    showWebShare("twitter");
                    break;
                case R.id.btn_enter_referral:
                    showReferralCodeDialog();
                    break;

                default:
                    break;
            }
        } else if (v.getId() == R.id.btn_back_from_recommend) {
            finish();
        } else if (v.getId() == R.id.btn_get_vouchers) {
            openVouchers();
        } else {
            Toast.makeText(context, "There was a problem!",
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * prefs and masterData are created partway through this method. The buttons wired before that
     * point cannot be clicked until onCreate returns, so onClick finds both already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_recommend_friend);
        instance = this;

        findViewById(R.id.btn_burger).setOnClickListener(
                new RecommendMenuToggleListener(this));
        findViewById(R.id.btn_home).setOnClickListener(
                new RecommendHomeClickListener(this));

        // The mnu_sha flag decides whether the home button shows. It also hides the back
        // button, but home_buttons is checked afterwards and shows it again when both flags are
        // on.
        if (FeatureFlags.isEnabled("mnu_sha")) {
            findViewById(R.id.layout_home).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layout_home).setVisibility(View.GONE);
        }

        if (FeatureFlags.isEnabled("mnu_sha")) {
            findViewById(R.id.btn_back_from_recommend).setVisibility(View.GONE);
        }
        if (FeatureFlags.isEnabled("home_buttons")) {
            findViewById(R.id.btn_back_from_recommend)
                    .setVisibility(View.VISIBLE);
        }

        enterReferralButton = (Button) findViewById(R.id.btn_enter_referral);
        context = this;
        // Null when the activity is not hosted by a parent; the referral dialog and openVouchers
        // both use it.
        parentActivity = getParent();

        findViewById(R.id.btn_back_from_recommend).setOnClickListener(this);
        findViewById(R.id.send_email).setOnClickListener(this);
        findViewById(R.id.send_facebook).setOnClickListener(this);
        findViewById(R.id.send_text).setOnClickListener(this);
        findViewById(R.id.send_twitter).setOnClickListener(this);
        findViewById(R.id.btn_get_vouchers).setOnClickListener(this);

        enterReferralButton = (Button) findViewById(R.id.btn_enter_referral);

        enterReferralButton.setOnClickListener(this);

        referralLine = (LinearLayout) findViewById(R.id.linear_line_rf);

        // The Twitter share row shows only when a_share_on_twitter is on.
        if (!FeatureFlags.isEnabled("a_share_on_twitter")) {
            findViewById(R.id.layout_share_on_twitter)
                    .setVisibility(View.GONE);
        }

        uniqueCodeText = (TextView) findViewById(R.id.txv_unique_code);
        titleText = (TextView) findViewById(R.id.txv_title);
        prefs = new AppPreferences(this);

        boolean getDataFromXml = prefs.getBoolean("GET_DATA_FROM_XML", false);
        masterData = MasterDataProvider.getMasterData(getDataFromXml);

        // A recommend value of "off" (any case) hides the instructions and code layouts and skips
        // the referral dialog. Any other value shows them.
        if (masterData.getRecommend().equalsIgnoreCase("off")) {
            hideReferralUi();
            findViewById(R.id.layout_share_instructions)
                    .setVisibility(View.GONE);
            findViewById(R.id.layout_ref_code).setVisibility(View.GONE);
        } else {

            // An empty ref_entered opens the dialog on every creation until a value is stored
            // under that key; otherwise the stored REF_ID is shown.
            String refEntered = prefs.getString("ref_entered", "");
            if (refEntered.length() == 0) {
                showReferralCodeDialog();
            } else {
                uniqueCodeText.setText(prefs.getString("REF_ID", ""));
            }
            if (masterData != null && masterData.getObjReferral() != null) {
                titleText.setText(masterData.getObjReferral()
                        .getSpecialoffer());
            }
        }

        AppLogger.debug("Acr Crt ref_ent = " + prefs.getString("ref_entered", ""));
        // Only the value "1" (case ignored) counts as entered. Any other non-empty value skips the
        // dialog above but leaves the enter-referral button visible.
        if (!referralEntered
                && prefs.getString("ref_entered", "").equalsIgnoreCase("1")) {
            referralEntered = true;
        }

        if (referralEntered) {
            AppLogger.debug("Hiding btn");
            findViewById(R.id.btn_enter_referral).setVisibility(View.GONE);
            referralLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the hiding from onCreate each time the screen comes back to the front.
        if (referralEntered) {
            AppLogger.debug("Hiding btn");
            findViewById(R.id.btn_enter_referral).setVisibility(View.GONE);
            referralLine.setVisibility(View.GONE);
        }
    }

}
