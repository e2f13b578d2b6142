/*
 * Read access to one meeting: member lookup by uid, type, room info and room status, plus close.
 */
package app.clock;

import rtc.api.RoomStatus;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

public interface MeetingSession {
    void close();

    MeetingMember getMember(int uid);

    int getType();

    RoomInfo getRoomInfo();

    RoomStatus getRoomStatus();
}
