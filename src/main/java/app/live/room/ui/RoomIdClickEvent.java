package app.live.room.ui;

/** Posted on the MessageChannel when the room id on the player is tapped: the live's RTC room id. */
public class RoomIdClickEvent {
    public int rtcRoomId;
}
