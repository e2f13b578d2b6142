/*
 * Builds the first guest list from the fetched room members and reports the outcome to the
 * callback. It needs the state to be ready and to have room info. It also folds in members who
 * joined over IM while the list was loading, which LiveMemberState buffers in removedMembers.
 */
package app.live.roadshow.member.state;

import app.log.LogFacade;
import rtc.meeting.Callback2;
import rtc.api.data.MeetingMember;
import rtc.api.data.MeetingUser;

import java.util.List;

public final class InitGuestMembersTask implements Runnable {
    public final LiveMemberCallback liveMemberState;
    public final List memberList;
    public final Callback2 callback;

    @Override
    public final void run() {
        List list = this.memberList;
        Callback2 callback2 = this.callback;
        LiveMemberState memberState = liveMemberState.memberState;
        List<MeetingUser> userList = list;
        LogFacade.errorWithTag("Rowan/LiveMemberState", "initGuestMembers list:" + userList.toString());
        // Without ready and room info nothing changes and onError receives code -1.
        boolean inited = memberState.ready && memberState.roomInfo != null;
      if (inited) {
        boolean selfContain = false;
        for (MeetingUser user : userList) {
          MeetingMember member = user.parse(memberState.roomInfo);
          if (member.getUserId() == memberState.roomInfo.userId) {
            selfContain = true;
            member.setIsonline(true);
          }
          memberState.guestMembers.add(member);
          // A fetched member drops its buffered IM entry so the merge below does not add it twice.
          memberState.removedMembers.remove(user.getUid());
        }
        if (!selfContain) {
          // If the fetch left out the local user, its buffered entry is reused, or else a new one
          // is made; it is filled from the room info and put first. E.g. fetched 3 and 5, local 7,
          // buffered 9 gives 7, 3, 5, 9 before sorting.
          MeetingMember selfMember = memberState.removedMembers.remove(
              memberState.roomInfo.userId);
          if (selfMember == null) {
            selfMember = new MeetingMember();
          }
          memberState.fillMemberInfo(selfMember, memberState.roomInfo);
          memberState.guestMembers.add(0, selfMember);
        }
        if (!memberState.removedMembers.isEmpty()) {
          memberState.guestMembers.addAll(memberState.removedMembers.values());
        }
        memberState.sortMembers();
        memberState.removedMembers.clear();
        memberState.inited = true;
      }
        if (inited) {
            callback2.onSuccess("");
        } else {
            callback2.onError("LiveMemberState", -1, "init error");
        }
    }

    public InitGuestMembersTask(LiveMemberCallback liveMemberState, List memberList, Callback2 callback) {
        this.liveMemberState = liveMemberState;
        this.memberList = memberList;
        this.callback = callback;
    }
}
