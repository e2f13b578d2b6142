/*
 * Declares the member side of a live room. It covers member listener registration, clearing and
 * refreshing, and loaders that report room info, members, status, raised hands, records, auth and
 * member state through callbacks. ExitRoomClickListener reaches it as the "IRoomCase" case and
 * calls refresh when the exit dialog is confirmed.
 */
package j.k.h.e.o0.liveroom;

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;

import java.util.List;

import app.lifecycle.PlayerLifecycleListener;
import rtc.meeting.Callback2;
import rtc.api.command.ICommandMessage;
import rtc.api.data.MeetingMember;

public interface MemberView extends PlayerLifecycleListener {
    /**
     * Seven fixed codes held in one array shared by every implementer; final fixes only the
     * reference, so the entries can still be written.
     */
    public static final int[] RETRY_CODES = {601114, 601115, 601110, 601133, 700230, 601160, 601164};

    void addMemberListener(MemberListener memberListener);

    void clearMembers();

    void refresh();

    void removeMemberListener(MemberListener memberListener);

    void loadRoomInfo(Callback2<LiveRoomInfo> callback);

    void loadMembers(Callback2<?> callback);

    void loadStatus(Callback2<?> callback);

    void loadHandUp(Callback2<?> callback);

    void loadRecords(Callback2<?> callback);

    void loadAuth(Callback2<?> callback);

    void loadMemberState(Callback2<?> callback);

    /**
     * Every callback has an empty default, so a listener overrides only the ones it handles.
     */
    interface MemberListener {
        default void onCommandReceived(ICommandMessage commandMessage, int code) {}

        default void onHandLowered() {}

        default void onHandRaised() {}

        default void onMemberJoined(List<MeetingMember> list, MeetingMember meetingMember) {}

        default void onMemberListEmpty() {}

        default void onMemberRoleChanged(List<MeetingMember> list, MeetingMember meetingMember, boolean flag) {}

        default void onMembersCleared() {}

        default void onMembersUpdated() {}

        /** The player's own events, which the player fragments take from the room. */
        default void onLiveRestart() {}

        default void onPlayStateResumed() {}

        default void onPlayStatePaused() {}

        default void onCommentDialogStateChanged(boolean show) {}
    }
}
