/*
 * Builds the initial member list from a server response and reports the outcome to a Callback2.
 * Server users are merged with members already held in memberMap, and the local user is made sure
 * to be in the list. The list is then sorted and announced, and the manager is marked active.
 * Success or error depends only on the manager's active flag.
 */
package app.im.tim;

import com.selmetix.midavex.api.MeetingRoomInfo;

import java.util.ArrayList;
import java.util.List;

import rtc.meeting.Callback2;
import rtc.api.data.MeetingMember;
import rtc.api.data.MeetingUser;
import rtc.api.data.ResponseMemberListData;

public final class MemberListInitTask implements Runnable {
    public final MemberListCallback owner;

    public final ResponseMemberListData response;

    public final Callback2 callback;

    public MemberListInitTask(MemberListCallback owner, ResponseMemberListData response, Callback2 callback) {
        this.owner = owner;
        this.response = response;
        this.callback = callback;
    }

    public final void run() {
        MemberListCallback owner = this.owner;
        ResponseMemberListData response = this.response;
        Callback2 callback = this.callback;
        MeetingMemberManager memberManager = owner.memberManager;
        boolean enabled = memberManager.enabled;
        if (enabled) {
            // The reduce flag and online count are stored even when room info is null and the list
            // build is skipped.
            memberManager.pendingSync = response.isReduceMember;
            memberManager.pendingCount = response.onlineNum;
            List<MeetingUser> memberList = response.memberList;
            if (enabled && memberManager.roomInfo != null) {
                ArrayList<MeetingMember> list = new ArrayList<>();
                boolean foundSelf = false;
                for (MeetingUser user : memberList) {
                    MeetingMember member = user.parse(memberManager.roomInfo);
                    int userId = member.getUserId();
                    MeetingRoomInfo roomInfo = memberManager.roomInfo;
                    // For the local user the server's speaker role overrides the room info, and
                    // the member is then filled from room fields.
                    if (userId == roomInfo.userId) {
                        roomInfo.setSpeakerRole(member.isSpeakerRole());
                        memberManager.fillMemberFromRoom(member, memberManager.roomInfo);
                        foundSelf = true;
                    }
                    list.add(member);
                    // A member for which isIsvshare() holds becomes shareState.sharingMember.
                    if (member.isIsvshare()) {
                        memberManager.shareState.sharingMember = member;
                    }
                    // After the loop, memberMap holds only members the server did not list.
                    memberManager.memberMap.remove(user.getUid());
                }
                // the local user is missing from the server list: put it first
                if (!foundSelf) {
                    MeetingMember member = memberManager.memberMap.remove(memberManager.roomInfo.userId);
                    // With no cached entry, a new member is made; it is a speaker only if the
                    // local user is admin or the meeting is small.
                    if (member == null) {
                        member = new MeetingMember();
                        if (memberManager.roomInfo.isAdmin() || memberManager.roomInfo.isSmallMeeting()) {
                            member.setSpeakerRole(true);
                        } else {
                            member.setSpeakerRole(false);
                        }
                    }
                    memberManager.roomInfo.setSpeakerRole(member.isSpeakerRole());
                    memberManager.fillMemberFromRoom(member, memberManager.roomInfo);
                    list.add(0, member);
                }
                // Example: the server lists A and B without the local user, and memberMap holds
                // the local user and C; the list becomes local, A, B, C before sorting.
                list.addAll(memberManager.memberMap.values());
                memberManager.memberMap.clear();
                memberManager.sortMembers(list, memberManager.roomInfo.isBigMeeting());
                memberManager.notifyMembersChanged(0);
                memberManager.active = true;
                memberManager.lastSyncTime = System.currentTimeMillis();
            }
        }
        // active is set to true here and never cleared here, so with enabled false the outcome
        // follows whatever the flag already held.
        if (owner.memberManager.active) {
            callback.onSuccess("");
        } else {
            callback.onError("MemberManager", -1, "init error");
        }
    }
}
