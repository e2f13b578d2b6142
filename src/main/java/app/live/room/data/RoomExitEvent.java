package app.live.room.data;

/** Posted on the MessageChannel when the full-screen more drawer leaves for picture-in-picture: the live's RTC room id. */
public class RoomExitEvent {
    public int rtcRoomId;
}
