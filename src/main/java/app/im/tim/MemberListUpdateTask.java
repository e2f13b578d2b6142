/*
 * Runnable that applies a refreshed member-list response to the manager: the reduce flag and
 * online count are stored first, then syncMembers merges the new list.
 */
package app.im.tim;

import rtc.api.data.ResponseMemberListData;

public final class MemberListUpdateTask implements Runnable {
    public final MemberListUpdateCallback owner;

    public final ResponseMemberListData response;

    public MemberListUpdateTask(MemberListUpdateCallback owner, ResponseMemberListData response) {
        this.owner = owner;
        this.response = response;
    }

    public final void run() {
        MemberListUpdateCallback owner = this.owner;
        ResponseMemberListData response = this.response;
        MeetingMemberManager memberManager = owner.memberManager;
        memberManager.pendingSync = response.isReduceMember;
        memberManager.pendingCount = response.onlineNum;
        // Unlike MemberListInitTask, this makes no check of the enabled flag or of room info.
        memberManager.syncMembers(response.memberList);
    }
}
