package lib.rtc.call.meeting.main;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selmetix.midavex.meeting.RtcMeetingActivity;

import app.callback.Reporter;
import app.meeting.detail.listeners.MeetingDetailViewModel;
import app.meeting.listener2.StringRes2;
import app.meeting.timer.MeetingPresenter;

import androidx.lifecycle.ViewModelProvider;

/**
 * The share strip that the meeting room's bottom drawer shows over its icon bar while a share runs
 * (RtcMainView.switchShareLayout): it tells whose share it is. It also asks the server whether the
 * user may take the stage with the custom mic.
 */
public class ViewHelper {

    public final RtcMeetingActivity activity;
    public final MeetingPresenter presenter;
    /** The strip that the drawer holds. */
    public final FrameLayout shareView;
    /** The strip's text. */
    public final TextView contentView;

    public ViewHelper(RtcMeetingActivity activity, MeetingPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        shareView = new FrameLayout(activity);
        contentView = new TextView(activity);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(0xFFFFFFFF);
        shareView.setBackgroundColor(0xCC1E1E1E);
        shareView.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Share type 1 is the user's own screen share; 2 to 5 are another member's share; 0 is none. */
    public void setShareType(int shareType) {
        if (shareType == 0) {
            contentView.setText("");
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(shareType == 1 ? StringRes2.rtc_screen_sharing : StringRes2.rtc_has_sharing);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /** Asks whether the custom mic is enabled for the room; the answer (a CustomMicCheck) goes to reporter. */
    public void checkMic(Reporter reporter) {
        new ViewModelProvider(activity).get(MeetingDetailViewModel.class).checkEnableCustomMic(reporter);
    }
}
