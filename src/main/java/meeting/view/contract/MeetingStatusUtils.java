/*
 * Static methods that mirror RtcActivityView's progress, status and activity operations by name,
 * each taking the view as first argument; no state is kept.
 */
package meeting.view.contract;

import android.app.Activity;

import com.selmetix.midavex.meeting.data.MeetingStatus;

public final class MeetingStatusUtils {
    public static void showProgress(RtcActivityView view) {
    }

    public static void hideProgress(RtcActivityView view) {
    }

    public static void setMeetingStatus(RtcActivityView view, MeetingStatus status) {
    }

    public static Activity getRtcActivity(RtcActivityView view) {
        return  null;
    }
}
