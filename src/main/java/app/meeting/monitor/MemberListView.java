package app.meeting.monitor;

import java.util.List;

import rtc.api.data.MeetingMember;

public interface MemberListView {
    /**
     * Receives the arguments of onMemberListUpdated in the same order: the list, the reduce flag
     * and the online count.
     */
    void onMembersUpdated(List<MeetingMember> list, boolean z, int i);

    void onSpeakerStateChanged(boolean z);
}
