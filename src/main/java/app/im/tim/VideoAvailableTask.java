/*
 * Runnable that turns a member-list response into video-availability updates on the MeetingRoom
 * singleton. Each server user is parsed against the manager's room info. Only members the manager
 * already knows, that hold the speaker role and for which isIsvshare() is false, are reported,
 * with availability set to the negation of isIsvmute().
 */
package app.im.tim;

import java.util.Iterator;
import java.util.List;

import rtc.api.data.MeetingMember;
import rtc.api.data.MeetingUser;
import rtc.api.data.ResponseMemberListData;

public final class VideoAvailableTask implements Runnable {
    public final MemberListRequestCallback owner;

    public final ResponseMemberListData response;

    public VideoAvailableTask(MemberListRequestCallback owner, ResponseMemberListData response) {
        this.owner = owner;
        this.response = response;
    }

    public final void run() {
        MemberListRequestCallback owner = this.owner;
        ResponseMemberListData response = this.response;
        List<MeetingUser> users = response.memberList;
        // A null list makes the task a no-op.
        if (users != null) {
            Iterator<MeetingUser> iterator = users.iterator();
            for (; iterator.hasNext(); ) {
                MeetingUser user = iterator.next();
                // The user id from the parsed member decides both the lookup and the id string
                // passed on.
                MeetingMember member = user.parse(owner.memberManager.roomInfo);
                if (owner.memberManager.findMember(member.getUserId()) != null && member.isSpeakerRole() && !member.isIsvshare()) {
                    MeetingRoom.getInstance().onUserVideoAvailable(String.valueOf(member.getUserId()), !member.isIsvmute());
                }
            }
        }
    }
}
