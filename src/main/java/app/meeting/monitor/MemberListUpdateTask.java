/*
 * Runnable that applies a fetched member-list response to the shared MeetingMemberManager. It
 * syncs the member list when one is present, then records the reduce flag and online count as
 * pending values.
 */
package app.meeting.monitor;

import app.im.tim.MeetingMemberManager;
import app.im.tim.MeetingRoom;

import java.util.List;

import rtc.api.data.MeetingUser;
import rtc.api.data.ResponseMemberListData;

public final class MemberListUpdateTask implements Runnable {
    public final ResponseMemberListData response;

    public MemberListUpdateTask(ResponseMemberListData responseMemberListData) {
        this.response = responseMemberListData;
    }

    @Override
    public final void run() {
        ResponseMemberListData response = this.response;
        MeetingMemberManager memberManager = MeetingRoom.getInstance().memberManager;
        List<MeetingUser> member = response.memberList;
        // A null list skips the sync, but the pending fields are still overwritten.
        if (member != null) {
            memberManager.syncMembers(member);
        }
        memberManager.pendingSync = response.isReduceMember;
        memberManager.pendingCount = response.onlineNum;
    }
}
