package app.clock;

import rtc.api.command.ICommandMessage;
import rtc.api.data.RoomInfo;
import rtc.meeting.Callback2;

public interface RoomOperations<T> {
    /**
     * T is the result type for sendCommand and sendCommandAsync. The fetch calls always return a String.
     */
    void sendCommand(RoomInfo room, ICommandMessage command, boolean batch, Callback2<T> callback);

    void fetchDetails(RoomInfo room, Callback2<String> callback);

    void fetchRoomName(RoomInfo room, Callback2<String> callback);

    void fetchStatus(RoomInfo room, Callback2<String> callback);

    void fetchUserId(Callback2<String> callback);

    boolean isConnected();

    void sendCommandAsync(RoomInfo room, ICommandMessage command, Callback2<T> callback);
}
