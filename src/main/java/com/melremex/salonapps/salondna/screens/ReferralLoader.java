/*
 * Starts a ReferralCodeTask, which reaches the home screen's preferences and master data through
 * this object's home field.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Context;

public class ReferralLoader {
	final AcHome home;
	private final Context context;
	public ReferralLoader(AcHome home, Context parentContext){
		this.home = home;
		this.context = parentContext;
	}
	public void start(){
	new ReferralCodeTask(this).execute((Void) null);
	}

}
