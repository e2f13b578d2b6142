/*
 * Process-wide holder of the current meeting session and a RoomStatusWrap that mirrors its status.
 * Callers install a session with setRoom, then read the member, room info and icon URLs through
 * it; each of these reads returns null while no session is set. The type-matched methods act only
 * when the current session's type equals the given type, which keeps a caller handling one session
 * type from entering or clearing a session of another type.
 */
package rtc.meeting;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.clock.MeetingSession;

import app.util.AppUtils2;

import rtc.api.RoomStatusWrap;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

public class RoomManager {
    /**
     * Lazy holder: INSTANCE is built the first time getInstance touches this class.
     */
    public static class SingletonHolder {
        public static final RoomManager INSTANCE = new RoomManager();
    }

    private RoomManager() {
    }

    /** The shared instance, as most callers reach it. */
    public static RoomManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Null until setRoom is called, and again after resetRoomIfTypeMatch clears it.
     */
    public MeetingSession currentRoom;
    public RoomStatusWrap roomStatus = new RoomStatusWrap();

    /**
     * The argument must be non-null, since getType and getRoomStatus are called on it.
     */
    public void setRoom(MeetingSession clockMeetingSession) {
        MeetingSession previousRoom = this.currentRoom;
        // The previous session is closed only when its type differs; a session of the same type is
        // replaced without close, e.g. type 1 over type 1 closes nothing, type 2 over type 1
        // closes the old one.
        if (previousRoom != null && previousRoom.getType() != clockMeetingSession.getType()) {
            this.currentRoom.close();
        }
        this.currentRoom = clockMeetingSession;
        this.roomStatus.setRoomStatus(clockMeetingSession.getRoomStatus());
    }

    @Nullable
    public MeetingMember getMember(int memberId) {
        MeetingSession clockMeetingSession = this.currentRoom;
        if (clockMeetingSession != null) {
            return clockMeetingSession.getMember(memberId);
        }
        return null;
    }

    /**
     * With no session, or a different type, this does nothing.
     */
    public void enterMeetingIfTypeMatch(int type) {
        MeetingSession clockMeetingSession = this.currentRoom;
        if (clockMeetingSession != null && clockMeetingSession.getType() == type) {
            this.roomStatus.enterMeeting(true);
        }
    }

    public void resetRoomIfTypeMatch(int type) {
        MeetingSession clockMeetingSession = this.currentRoom;
        // The status is reset before the session is dropped, so both stay in step.
        if (clockMeetingSession != null && clockMeetingSession.getType() == type) {
            this.roomStatus.reset();
            this.currentRoom = null;
        }
    }

    @Nullable
    public RoomInfo getRoomInfo() {
        MeetingSession clockMeetingSession = this.currentRoom;
        if (clockMeetingSession != null) {
            return clockMeetingSession.getRoomInfo();
        }
        return null;
    }

    @Nullable
    public String buildIconUrl(String iconId) {
        if (getRoomInfo() == null) {
            return null;
        }
        String iconUrlHead = getRoomInfo().getIconUrlHead();
        if (TextUtils.isEmpty(iconUrlHead)) {
            return null;
        }
        if (iconUrlHead.endsWith("/")) {
            return AppUtils2.joinStrings(iconUrlHead, iconId);
        }
        return AppUtils2.joinThreeStrings(iconUrlHead, "/", iconId);
    }
}
