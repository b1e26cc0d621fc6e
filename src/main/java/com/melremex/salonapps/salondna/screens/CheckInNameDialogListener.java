/*
 * Dialog button handler that passes the text typed into the given field to the check-in screen's
 * checkInWithEnterCode, then hides the soft keyboard for that field.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.DialogInterface;
import android.widget.EditText;

import com.melremex.salonapps.salondna.utilities.AppUtils;

class CheckInNameDialogListener implements DialogInterface.OnClickListener {

	final AcCheckIn acCheckIn;
	final EditText input;

	CheckInNameDialogListener(AcCheckIn currentWindow, EditText input) {
		acCheckIn = currentWindow;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The text is passed as typed, so an empty field arrives as an empty code.
		String code = input.getText().toString();
		acCheckIn.checkInWithEnterCode(code);
		AppUtils.hideKeyboard(AcCheckIn.parentContext, input);
	}
}
