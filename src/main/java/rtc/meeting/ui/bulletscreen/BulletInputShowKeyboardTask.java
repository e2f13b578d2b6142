/*
 * Runnable that brings up the soft keyboard on the bullet-comment input field of the given sheet.
 */
package rtc.meeting.ui.bulletscreen;

import android.widget.EditText;

import com.selmetix.lib.pui.softinput.SoftInputUtilsKt;
import com.selmetix.midavex.meeting.bulletscreen.MeetingBulletScreenInputFragment;

public final class BulletInputShowKeyboardTask implements Runnable {

	public final MeetingBulletScreenInputFragment inputFragment;

	public BulletInputShowKeyboardTask(MeetingBulletScreenInputFragment inputFragment) {
		this.inputFragment = inputFragment;
	}

	@Override public final void run() {
		// The field is read when the task runs, not when it is built, so it must be set by run
		// time.
		EditText input = this.inputFragment.mBulletInput;
		SoftInputUtilsKt.showSoftInput(input);
	}
}
