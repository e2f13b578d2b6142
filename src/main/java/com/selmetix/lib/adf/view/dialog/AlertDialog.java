/*
 * The constructor looks up the window manager from the given context and queries its default
 * display, without keeping the result.
 */
package com.selmetix.lib.adf.view.dialog;

import android.content.Context;
import android.view.WindowManager;

@SuppressWarnings("deprecation")
public class AlertDialog {

	public AlertDialog(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay();
	}
}
