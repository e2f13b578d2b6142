package com.selmetix.midavex.live.room.ui.room;

import android.view.View;
import android.widget.PopupWindow;

public class AudioPlaySpeedHelper implements View.OnClickListener, PopupWindow.OnDismissListener {
	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		// Views without a Float tag are ignored; this helper holds no player whose speed a tap sets.
		if (!(tag instanceof Float)) {
			return;
		}
		if ((Float) tag != 0.0F) {
			return;
		}
	}

	/**
	 * Dismissing the popup triggers no action from this helper.
	 */
	@Override
	public void onDismiss() {
	}
}
