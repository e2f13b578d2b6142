package com.selmetix.midavex.live.room.ui.room;

import android.view.View;
import android.widget.PopupWindow;

public class AudioPlaySpeedHelper implements View.OnClickListener, PopupWindow.OnDismissListener {
	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		if (!(tag instanceof Float)) {
			throw null;
		}
		if ((Float) tag != 0.0F) {
			throw null;
		}
	}

	/**
	 * Dismissing the popup triggers no action from this helper.
	 */
	@Override
	public void onDismiss() {
	}
}
