/*
 * Base view contract supplying the host Activity, meeting status updates and show or hide progress
 * calls.
 */
package meeting.view.contract;

import android.app.Activity;

import com.selmetix.midavex.meeting.data.MeetingStatus;

public interface RtcActivityView {
    Activity getRtcActivity();

    void setMeetingStatus(MeetingStatus status);

    void showProgressMum();

    void hideProgressMum();
}
