/*
 * Each method ignores every argument, null ones included, and returns at once without touching any
 * state.
 */
package j.k.h.e.o0.liveroom;

import java.util.List;

import rtc.api.command.ICommandMessage;
import rtc.api.data.MeetingMember;

/** Empty default bodies of the MemberView.MemberListener callbacks. */
public final class MemberListHelper {
    public static void notifyCommand(MemberView.MemberListener memberListener, ICommandMessage commandMessage, int code) {
    }

    /**
     * Takes a flag, as MemberListener.onMemberRoleChanged does, whereas onMemberJoined has none.
     */
    public static void notifyMemberJoined(MemberView.MemberListener memberListener, List list, MeetingMember meetingMember, boolean flag) {
    }

    public static void notifyMemberLeft(MemberView.MemberListener memberListener, List list, MeetingMember meetingMember) {
    }

    public static void notifyMembersCleared(MemberView.MemberListener memberListener) {
    }
}
