/*
 * Activity group that hosts the app's tab screens as child activities and keeps its own back stack
 * of their ids. startTab launches a child, shows its window and pushes the id. finishFromChild
 * pops and destroys the top child and shows the one below, and it finishes the group when only one
 * entry remains. It also handles results from a contact pick and a QR scan, and it tracks
 * foreground state in a static flag so a registration flag is reset after returning from the
 * background.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Window;
import android.widget.Toast;

import com.melremex.salonapps.salondna.storage.AppPreferences;
import com.melremex.salonapps.salondna.utilities.AppLogger;

import java.util.ArrayList;

public class MainTabGroup extends ActivityGroup
{
	/**
	 * Back stack of child activity ids in launch order. The last element is the screen on display.
	 * Created in onCreate.
	 */
	private ArrayList<String> tabStack = null;

	/**
	 * Static, so it is rebuilt by every onCreate and shared with any other code that reads it.
	 */
	static AppPreferences prefs;
	private static Boolean isForeground = false;

	public void startTab(String tabId, Intent intent)
	{
		// the main tabs reuse their id; any other screen gets a unique one
		if (!(("HOME_TAB").equalsIgnoreCase(tabId) ||
				("SERVICE_TAB").equalsIgnoreCase(tabId) ||
				("SPECIALTY_OFFER_TAB").equalsIgnoreCase(tabId) ||
				("BOOKING_TAB").equalsIgnoreCase(tabId)) ) {

			// For example, "AcItemDetail" might become "AcItemDetail1700000000000", so each visit
			// starts a new child instead of reusing an earlier one.
			tabId = tabId + System.currentTimeMillis();
		}

		Window window = getLocalActivityManager().startActivity(tabId, intent);

		// The id is pushed only when a window was returned, so a failed start leaves the stack and
		// the shown content unchanged.
		if (window != null) {

			tabStack.add(tabId);
			setContentView(window.getDecorView());

		}
	}

	@Override
	public void finishFromChild(Activity activity)
	{
		LocalActivityManager lam = getLocalActivityManager();

		// Index of the top entry. With stack [HOME_TAB, AcItemDetail123], nSize is 1: the detail
		// child is destroyed and removed, and HOME_TAB at index 0 is shown again.
		int nSize = tabStack.size() - 1;

		// With one entry or none, there is nothing below to go back to, so the whole group
		// finishes.
		if (nSize < 1) {

			finish();

		} else {

			lam.destroyActivity(tabStack.get(nSize), true);
			tabStack.remove(nSize);

			String activityName = tabStack.get(nSize - 1);
			// The previous child is restarted with its own intent, so its id must still be known
			// to the activity manager.
			Window window = lam.startActivity(activityName, lam.getActivity(activityName).getIntent());

			setContentView(window.getDecorView());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1 is the result of a contact pick, and code 2 is a scan result carrying
		// "SCAN_RESULT".
		switch (requestCode)
		{
			case 1:
				if (resultCode == Activity.RESULT_OK)
				{
					Uri contactData = data.getData();

					// Reads the picked contact row. Its _ID is then used to query the phone table
					// for the display name and number.
					Cursor c =  managedQuery(contactData, null, null, null, null);

					ContentResolver cr = this.getContentResolver();

					String phone = "";
					String name = "";

					if (c.moveToFirst()) {
						// retrieve the contact id
						String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

						// get the phone number
						Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { id }, null);

						// If the contact has no phone rows, name and phone stay empty strings and
						// are passed on empty.
						if (pCur.moveToFirst()) {
							name = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
							phone = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						}
						pCur.close();

						AppLogger.debug(name + " : " + phone);

						if (AcRecommendFriend.referralCodeInput != null) {
							AcRecommendFriend.referralCodeInput.setText(name);
						}

						// The phone number is stored only when lastMessage already has a value,
						// and it replaces that value.
						if (AcRecommendFriend.lastMessage != null) {
							AcRecommendFriend.lastMessage = phone;
						}
					}
				}
				break;
			case 2:
				if (resultCode == Activity.RESULT_OK) {
					String contents = data.getStringExtra("SCAN_RESULT");
					Toast.makeText(this, contents, Toast.LENGTH_SHORT).show();
					// Hands the scanned text to the check-in screen through its static instance,
					// which must already be set.
					AcCheckIn.instance.checkInWithQRCode(contents);
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The stack is created only when still null, so an existing stack is not replaced.
		if (tabStack == null) {
			this.tabStack = new ArrayList<String>();
		}

		prefs = new AppPreferences(this);
	}

	@Override
	public void onPause()
	{
		AppLogger.info("PAUSED");
		super.onPause();
	}

	@Override
	public void onResume()
	{
		AppLogger.info("RESSSSUUUME: isForeground?" + isForeground.toString());

		// isForeground is static and cleared in onStop, so the registered flag is reset only on return
		// from the background.
		if (!isForeground)
		{
			isForeground = true;
			AcHome.hasRegistered = false;
		}
		super.onResume();
	}

	@Override
	public void onStop()
	{
		AppLogger.info("STOOP");
		isForeground = false;
		super.onStop();
	}
}
