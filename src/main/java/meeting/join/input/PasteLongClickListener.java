/*
 * A long press opens a small paste popup near the meeting number field; tapping the popup pastes
 * and closes it.
 */
package meeting.join.input;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;

import app.live.nav.LayoutRes2;

public final class PasteLongClickListener implements View.OnLongClickListener {
    public final MeetingNumberInputSheet sheet;
    public PasteLongClickListener(MeetingNumberInputSheet sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public final boolean onLongClick(View v) {
        FragmentActivity activity = sheet.getActivity();
        // With no activity nothing is shown, but the press is still consumed.
        if (activity != null) {
            View view = View.inflate(activity, LayoutRes2.lib_meeting_pop_paste, null);
            PopupWindow pw = new PopupWindow(view, SizeUtils.dp2px(50.0F), SizeUtils.dp2px(36.0F));
            view.setOnClickListener(new PasteClickListener(this.sheet, pw));
            // Outside touches, focus and a transparent background let a tap outside close the
            // popup.
            pw.setOutsideTouchable(true);
            pw.setFocusable(true);
            pw.setBackgroundDrawable(new ColorDrawable(0));
            // The negative 80 dp y offset shifts the popup up from the field's bottom edge.
            pw.showAsDropDown(this.sheet.meetingIdInput, 0, -SizeUtils.dp2px(80.0F));
        }

        return true;
    }
}
