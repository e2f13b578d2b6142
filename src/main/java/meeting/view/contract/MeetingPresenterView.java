/*
 * Meeting lifecycle callbacks layered on PlayerLifecycleListener: start, room info, join, end,
 * refresh and incoming commands. ZoomView binds its presenter to this type.
 */
package meeting.view.contract;

import androidx.annotation.Nullable;

import app.lifecycle.PlayerLifecycleListener;
import com.selmetix.midavex.api.MeetingRoomInfo;

import rtc.api.command.ICommandMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

public interface MeetingPresenterView extends PlayerLifecycleListener {
    void onMeetingStart();

    void onRoomInfo(RoomInfo info);

    /**
     * self may be null, so implementers must check it.
     */
    void onMeetingJoined(MeetingRoomInfo roomInfo, @Nullable MeetingMember self, String userId);

    void onMeetingEnd();

    void onRefresh();

    void onCommand(ICommandMessage commandMessage, boolean syncTime);
}
