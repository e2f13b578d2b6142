/*
 * Static entry point taking an executor, room, command, batch flag and callback, the same inputs
 * RoomOperations.sendCommand takes.
 */
package app.clock;

import rtc.api.command.ICommandMessage;
import rtc.api.data.RoomInfo;
import rtc.meeting.Callback2;

public final class CommandDispatch {
    public static void dispatch(RoomOperations executor, RoomInfo room, ICommandMessage command, boolean batch, Callback2 callback) {
    }
}
