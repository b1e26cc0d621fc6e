/*
 * Starts a VoucherCheckInTask for a check-in screen; the task writes the server's numeric reply
 * into count, which the task's result handler then reads.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Context;

class VoucherCheckInSender {

	private final Context context;
	final AcCheckIn owner;
	int count;

	public VoucherCheckInSender(AcCheckIn input, Context parentContext) {
		owner = input;
		context = parentContext;
	}

	final void send(){
		VoucherCheckInTask task = new VoucherCheckInTask(this);
		task.execute((Void) null);
	}

}
