/*
 * Presenter-side callbacks for room and meeting info; member join, leave and state; commands sent,
 * received or delivered with a cache flag; and hand lowering, plus camera switch and mute
 * requests. VideoGridView requires its presenter to be of this type.
 */
package meeting.view.contract;

import com.selmetix.midavex.api.MeetingRoomInfo;

import app.lifecycle.PlayerLifecycleListener;

import rtc.api.command.ICommandMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

public interface MemberMeetingView extends PlayerLifecycleListener {
    void updateRoomInfo(RoomInfo roomInfo, boolean fromInit);

    void onMemberJoin(MeetingMember member);

    void onMemberLeave(MeetingMember member);

    void updateMemberState(MeetingMember member, boolean isSelf, boolean fromInit);

    void onCommand(ICommandMessage command, boolean fromCache);

    void onCommandSent(ICommandMessage command);

    void onCommandReceived(ICommandMessage command);

    void onHandsDown();

    void updateMeetingInfo(MeetingRoomInfo info, boolean isMeetJoin);

    void switchCamera();

    void setMuted(boolean isMute);
}
