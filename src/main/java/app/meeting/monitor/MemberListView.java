/*
 * Callback contract a member-list screen implements to receive roster updates and hands-up
 * changes.
 */
package app.meeting.monitor;

import java.util.List;

import rtc.api.data.MeetingMember;

public interface MemberListView {
    void onMembersUpdated(List<MeetingMember> members, boolean isReduceMember, int onlineNum);

    void onSpeakerStateChanged(boolean isHandsUp);
}
