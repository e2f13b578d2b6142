/*
 * On construction, creates a ScreenReceiver and checks by reflection whether PowerManager declares
 * isScreenOn, logging the NoSuchMethodException through CollectionUtils2 when it does not.
 */
package com.selmetix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import app.log2.CollectionUtils2;

public class ScreenObserver {
	@SuppressWarnings("unused")
	public ScreenObserver(Context context) {
		new ScreenReceiver();
		try {
			PowerManager.class.getMethod("isScreenOn");
		}catch(NoSuchMethodException e) {
			CollectionUtils2.log("ScreenObserver", "API < 7," + e);
		}
	}

	public class ScreenReceiver extends BroadcastReceiver {
		public String lastAction = null;
		@Override
		public void onReceive(Context context, Intent intent) {
			// lastAction is set before the checks, so it also records actions other than screen on
			// and off.
			this.lastAction = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
				throw null;
			} else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
				throw null;
			}
		}
	}
}
