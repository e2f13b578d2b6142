/*
 * Handles the send or done key of the bullet-comment input. It checks the typed text, sends it
 * through the controller's chat panel as a MSG message and reports the action. It then clears and
 * closes the input sheet and hides the keyboard. Empty text, text that is only whitespace, or text
 * over 500 characters after trimming gets a toast instead, and the sheet stays open.
 */
package rtc.meeting.ui.bulletscreen;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.meeting.listener2.StringRes2;
import app.chatroom.ui.MeetingChatPanel;
import app.common.CommonUtils;
import app.util.AppUtils2;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.bulletscreen.MeetingBulletScreenInputFragment;

import java.util.HashMap;

import kotlin.text.StringsKt;

import app.cache.ActionReporter;

public final class BulletInputEditorListener implements TextView.OnEditorActionListener {

	public final MeetingBulletScreenInputFragment inputFragment;

	public BulletInputEditorListener(MeetingBulletScreenInputFragment inputFragment) {
		this.inputFragment = inputFragment;
	}

	@Override public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		MeetingBulletScreenInputFragment inputFragment = this.inputFragment;
		if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
			CharSequence text = v.getText();
			if (text.length() == 0) {
				PUIToast.showShortToast(StringRes2.rtc_input_null);
			} else {
				CharSequence trimmed = StringsKt.trim(text);
				if (trimmed.length() == 0) {
					PUIToast.showShortToast(StringRes2.rtc_input_null);
				} else if (trimmed.length() > 500) {
					PUIToast.showShortToast(StringRes2.rtc_input_more);
				} else {
					BulletScreenInputHandle handle = inputFragment.controller;
					if (handle != null) {
						// The cast throws ClassCastException if the fragment was given any handle
						// other than a BulletScreenController.
						BulletScreenController controller = (BulletScreenController) handle;
						MeetingChatPanel messageSender = controller.messageSender;
						if (messageSender != null) {
							messageSender.sendMessage(text.toString(), "MSG");
						}
						HashMap map = AppUtils2.newSingleEntryMap("Page", "\u4f1a\u8bae\u5ba4");
						// The action code reported depends on speakerMode; the map carries a
						// single Page entry.
						ActionReporter.saveAction(controller.speakerMode ? "922603190509" : "922603190492", map);
					}
					// Clearing and dismissing run whether or not a controller was set, so without
					// one the text is discarded without being sent.
					EditText input = inputFragment.mBulletInput;
					input.setText("");
					inputFragment.dismissImmediately();
					EditText inputAfterDismiss = inputFragment.mBulletInput;
					CommonUtils.hideKeyboard(inputAfterDismiss);
				}
			}
		}
		// Returns true for every action ID, not only send and done, so the event is always
		// consumed and rejected input never falls through to default editor handling.
		return true;
	}
}
