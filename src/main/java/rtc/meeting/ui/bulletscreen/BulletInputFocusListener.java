/*
 * Closes the bullet-comment input sheet at once when the watched view loses focus; gaining focus
 * does nothing.
 */
package rtc.meeting.ui.bulletscreen;

import android.view.View;

import com.selmetix.lib.pui.sheet.BaseSheet;
import com.selmetix.midavex.meeting.bulletscreen.MeetingBulletScreenInputFragment;

public final class BulletInputFocusListener implements View.OnFocusChangeListener {

	public final MeetingBulletScreenInputFragment inputFragment;

	public BulletInputFocusListener(MeetingBulletScreenInputFragment inputFragment) {
		this.inputFragment = inputFragment;
	}

	@Override public final void onFocusChange(View v, boolean hasFocus) {
		// The fragment is used through its BaseSheet type, which supplies dismissImmediately.
		BaseSheet sheet = this.inputFragment;
		if (!hasFocus) {
			sheet.dismissImmediately();
		}
	}
}
