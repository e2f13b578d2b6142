/*
 * Drives the on-screen keypad of a MeetingNumberInputSheet. Every tap vibrates briefly, then the
 * tapped view's id selects one action: append a digit, paste, delete the last digit, clear, close
 * the sheet, or report an action and join with the typed number. Ids that match none of these
 * return after the vibration.
 */
package meeting.join.input;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.VibrateUtils;

import app.dispatch.NavigatorProvider;
import app.text.TextFormatUtils;
import app.cache.ActionReporter;
import app.live.nav.IdRes2;

import java.util.HashMap;

public final class KeypadClickListener implements View.OnClickListener {
    public final MeetingNumberInputSheet sheet;
    public KeypadClickListener(MeetingNumberInputSheet sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        // This runs before the id check, so taps on any view, including unmatched ones, vibrate
        // for 20 ms.
        VibrateUtils.vibrate(20);
        int id = v.getId();
        if (id == IdRes2.input_0) {
            sheet.appendDigit(0);
            return;
        }

        if (id == IdRes2.input_1) {
            sheet.appendDigit(1);
            return;
        }

        if (id == IdRes2.input_2) {
            sheet.appendDigit(2);
            return;
        }

        if (id == IdRes2.input_3) {
            sheet.appendDigit(3);
            return;
        }

        if (id == IdRes2.input_4) {
            sheet.appendDigit(4);
            return;
        }

        if (id == IdRes2.input_5) {
            sheet.appendDigit(5);
            return;
        }

        if (id == IdRes2.input_6) {
            sheet.appendDigit(6);
            return;
        }

        if (id == IdRes2.input_7) {
            sheet.appendDigit(7);
            return;
        }

        if (id == IdRes2.input_8) {
            sheet.appendDigit(8);
            return;
        }

        if (id == IdRes2.input_9) {
            sheet.appendDigit(9);
            return;
        }

        if (id == IdRes2.input_paste) {
            sheet.pasteFromClipboard();
            return;
        }

        if (id == IdRes2.input_delete) {
            // Remove the last digit and re-format the remaining number
            String current = sheet.meetingIdInput.getText().toString().replaceAll(" ", "");
            // Spaces are removed first so that only a number character is dropped, never a
            // separator: "123 456 7" becomes "1234567", then "123456" before reformatting. With
            // empty text nothing changes.
            if (current.length() > 0) {
                String shortened = current.substring(0, current.length() - 1);
                sheet.meetingIdInput.setText(TextFormatUtils.formatMeetingNumber(shortened));
                EditText input = sheet.meetingIdInput;
                // Moves the caret to the end of the reformatted text so further digits append.
                input.setSelection(input.getText().length());
            }
            return;
        }

        if (id == IdRes2.input_back) {
            sheet.meetingIdInput.setText("");
            sheet.dismiss();
            return;
        }

        if (id == IdRes2.input_clear) {
            sheet.meetingIdInput.setText("");
            return;
        }

        // Any id other than the OK key stops here; only OK falls through to the join below.
        if (id != IdRes2.input_ok) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("Page", "加入会议");
        map.put("From", "首页");
        ActionReporter.reportAction("922603190029", map);
        String realString;
        // Spaces added by formatting are stripped so the navigator receives the number without
        // separators; no length check is made here.
        realString = sheet.meetingIdInput.getText().toString().replaceAll(" ", "");
        // JoinCallbackImpl dismisses the sheet when the join reports true.
        NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingByCode(this.sheet.getActivity(), realString, "", new JoinCallbackImpl(this.sheet));
    }
}
