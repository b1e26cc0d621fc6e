/*
 * Starts an AppXmlLoadTask for its AcHome; the task reaches the home screen's selected location
 * and preferences through this object.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Context;

class AppDataLoader {

	final AcHome home;
	
	private final Context context;
	public AppDataLoader(AcHome home, Context parentContext) {
		this.home = home;
		context = parentContext;
	}
	
	final void send(){
		AppXmlLoadTask task =new AppXmlLoadTask(this);
		task.execute((Void) null);
	}
}
