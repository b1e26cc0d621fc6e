/*
 * Covers recommend-a-friend on tab 10: the referral-code prompt, the shares that carry the user's
 * own code, and the data switches that hide parts of the screen. start either runs offline on
 * changed data or runs online and waits for REF_ID, then opens tab 10, which shows the referral
 * prompt the tests answer or dismiss. codeRequests lists the referral-code requests for this
 * instance; the first is made at start, so a second entry shows what submitting the prompt sent.
 */
package com.melremex.salonapps.salondna.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs of recommend-a-friend, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    AppRun run;
    AcRecommendFriend friend;

    /**
     * Replacements apply only offline; online the data stays as it is and the wait holds until a
     * referral code is stored, while offline the wait passes at once.
     */
    void start(boolean online, String... replacements) throws Exception {
        if (!online) {
            AppRun.network(false);
            AppRun.useData(replacements);
        }
        run = AppRun.start();
        AppRun.await(() -> !online || AppRun.prefs().getString("REF_ID", "").length() > 0);
        friend = (AcRecommendFriend) run.screen(10);
    }

    List<String> codeRequests() {
        return AppRun.records("/getreferralcode.aspx?appid=salondna&instanceid="
                + friend.prefs.getString("INSTANCE_ID", ""));
    }

    /**
     * Types the code into the prompt's EditText view and presses the given button.
     */
    void answer(String code, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you have a referral code?", shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(code);
        AppRun.clickDialog(button);
    }

    @Test
    public void enteredReferralCodeIsSentAndOwnCodeShown() throws Exception {
        start(true);
        answer("1234", AlertDialog.BUTTON_POSITIVE);
        AppRun.await(() -> "Referral code received".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", friend.prefs.getString("ref_entered", ""));
        assertEquals(View.GONE, friend.enterReferralButton.getVisibility());
        // The second request, after the start's own, carries the entered code as refferedby.
        assertTrue(codeRequests().get(1).endsWith("&refferedby=1234"));
        String code = friend.prefs.getString("REF_ID", "");
        assertEquals(code, ((TextView) friend.findViewById(R.id.txv_unique_code)).getText().toString());
    }

    @Test
    public void emptySubmitDoesNothingAndNoCodeAsksWithoutOne() throws Exception {
        start(true);
        // An empty code with the positive button sends nothing; the settle gives any stray request
        // time to appear before counting.
        answer("", AlertDialog.BUTTON_POSITIVE);
        AppRun.settle(300);
        assertEquals(1, codeRequests().size());
        assertEquals("", friend.prefs.getString("ref_entered", ""));

        friend.findViewById(R.id.btn_enter_referral).performClick();
        // Declining with no code asks for a code without refferedby and stores -1 in ref_entered.
        answer("", AlertDialog.BUTTON_NEGATIVE);
        AppRun.await(() -> codeRequests().size() == 2);
        assertEquals("-1", friend.prefs.getString("ref_entered", ""));
        assertFalse(codeRequests().get(1).contains("refferedby"));
    }

    @Test
    public void sharesCarryTheCode() throws Exception {
        start(true);
        // Dismisses the referral prompt shown on opening the tab.
        AppRun.clickDialog(AlertDialog.BUTTON_NEGATIVE);
        String code = friend.prefs.getString("REF_ID", "");
        friend.findViewById(R.id.send_email).performClick();
        Intent chooser = AppRun.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The email goes through a chooser; the wrapped intent holds the subject and a text with
        // the user's code.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try Salon DNA", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Quote my code " + code + " when"));

        friend.findViewById(R.id.send_text).performClick();
        Intent text = AppRun.nextStarted();
        assertEquals("smsto:", text.getDataString());
        assertTrue(text.getStringExtra("sms_body").contains("Use my code " + code + " for"));

        assertEquals(View.VISIBLE, friend.findViewById(R.id.layout_share_on_twitter).getVisibility());
        // Facebook and Twitter each open an alert whose view is a web view loading the share page
        // for that service with the app and instance ids.
        for (String svc : new String[] { "facebook", "twitter" }) {
            friend.findViewById(svc.equals("facebook") ? R.id.send_facebook : R.id.send_twitter).performClick();
            WebView share = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
            assertEquals("https://api.appvendor.example/webshare.aspx?svc=" + svc + "&appid=salondna&instanceid="
                    + friend.prefs.getString("INSTANCE_ID", ""), shadowOf(share).getLastLoadedUrl());
        }
    }

    @Test
    public void twitterRowFollowsItsSwitch() throws Exception {
        start(false, "name=\"a_share_on_twitter\" value=\"on\"", "name=\"a_share_on_twitter\" value=\"off\"");
        assertEquals(View.GONE, friend.findViewById(R.id.layout_share_on_twitter).getVisibility());
    }

    @Test
    public void recommendOffHidesInstructionsAndCode() throws Exception {
        start(false, "recommend=\"on\"", "recommend=\"off\"");
        assertEquals(View.GONE, friend.findViewById(R.id.layout_share_instructions).getVisibility());
        assertEquals(View.GONE, friend.findViewById(R.id.layout_ref_code).getVisibility());
    }

    @Test
    public void withoutReferralDataButtonsSayThereWasAProblem() throws Exception {
        // The replacements turn the referral element into an XML comment, leaving the data with no
        // referral section.
        start(false, "<referral ", "<!-- ", "</referral>", " -->");
        AppRun.clickDialog(AlertDialog.BUTTON_NEGATIVE);
        friend.findViewById(R.id.send_email).performClick();
        assertEquals("There was a problem!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vouchersOpenInThisTabsStack() throws Exception {
        start(true);
        AppRun.clickDialog(AlertDialog.BUTTON_NEGATIVE);
        // Vouchers open inside tab 10's own stack rather than switching tabs.
        friend.findViewById(R.id.btn_get_vouchers).performClick();
        assertTrue(run.screen(10) instanceof AcVoucherList);
    }
}
