/*
 * Callback for the stop-broadcast MSG_CLOSE command send that only writes a debug log line under
 * the IRoomCase tag, on error or on success; the constructor keeps nothing from its owner.
 */
package app.chat.imageupload;

import app.log.LogFacade;

import rtc.api.command.ICommandMessage;
import rtc.meeting.Callback2;

public class StopBroadcastCallback implements Callback2 {

    public StopBroadcastCallback(StopOwner owner) {
    }

    @Override
    public void onError(String method, int code, String errMsg) {
        LogFacade.debugWithTag("IRoomCase", "startBroadcast sendCommandTrtc MSG_CLOSE onError");
    }

    @Override
    public void onSuccess(Object data) {
        // The cast throws ClassCastException if the payload is not an ICommandMessage.
        ICommandMessage message = (ICommandMessage) data;
        LogFacade.debugWithTag("IRoomCase", "stopBroadcast sendCommandTrtc MSG_CLOSE onSuccess");
    }
}
