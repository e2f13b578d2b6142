/*
 * Click handler on the bullet-comment overlay that opens a new input sheet tied to the overlay's
 * controller and records an action code that depends on speakerMode.
 */
package rtc.meeting.ui.bulletscreen;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.AppUtils2;

import com.selmetix.midavex.meeting.bulletscreen.MeetingBulletScreenInputFragment;
import com.selmetix.midavex.meeting.bulletscreen.MeetingBulletScreenView;

import java.util.HashMap;

import app.cache.ActionReporter;

public final class BulletScreenOpenListener implements View.OnClickListener {

	public final MeetingBulletScreenView screenView;

	public BulletScreenOpenListener(MeetingBulletScreenView screenView) {
		this.screenView = screenView;
	}

	@Override public final void onClick(View v) {
		BulletScreenHandle handle = screenView.focusHandle;
		// Until the view has a focus handle, a click does nothing, not even reporting.
		if (handle != null) {
			BulletScreenController controller = (BulletScreenController) handle;
			Activity activity = controller.activity;
			// opens the input sheet when hosted by a FragmentActivity
			if (activity instanceof FragmentActivity) {
				FragmentActivity fragmentActivity = (FragmentActivity) activity;
				// A new sheet is built on each click, and its controller is set before show so the
				// editor listener can reach messageSender.
				MeetingBulletScreenInputFragment dialog = new MeetingBulletScreenInputFragment();
				dialog.controller = controller;
				dialog.show(fragmentActivity.getSupportFragmentManager());
			}
			// Reported even when the activity is not a FragmentActivity and no sheet was shown.
			HashMap map = AppUtils2.newSingleEntryMap("Page", "\u4f1a\u8bae\u5ba4");
			ActionReporter.saveAction(controller.speakerMode ? "922603190508" : "922603190491", map);
		}
	}
}
