/*
 * Focus listener for the bullet-comment overlay that takes no action on focus changes.
 */
package rtc.meeting.ui.bulletscreen;

import android.view.View;

import com.selmetix.midavex.meeting.bulletscreen.MeetingBulletScreenView;

import java.util.Objects;

public final class BulletScreenViewFocusListener implements View.OnFocusChangeListener {

	public final MeetingBulletScreenView screenView;

	public BulletScreenViewFocusListener(MeetingBulletScreenView screenView) {
		this.screenView = screenView;
	}

	@Override public final void onFocusChange(View v, boolean hasFocus) {
		// Throws NullPointerException only when null was passed to the constructor; otherwise the
		// call has no effect.
		Objects.requireNonNull(screenView);
	}
}
