/*
 * Callback for a start-broadcast command send that only writes a debug log line under the
 * IRoomCase tag, on error or on success; the constructor keeps nothing from its owner.
 */
package app.chat.imageupload;

import app.log.LogFacade;

import rtc.api.command.ICommandMessage;
import rtc.meeting.Callback2;

public class BroadcastCallback implements Callback2 {

    public BroadcastCallback(JoinAuthOwner owner) {
    }

    @Override
    public void onError(String method, int code, String errMsg) {
        LogFacade.debugWithTag("IRoomCase", "startBroadcast sendCommandTrtc onError");
    }

    @Override
    public void onSuccess(Object data) {
        // The cast throws ClassCastException if the payload is not an ICommandMessage.
        ICommandMessage message = (ICommandMessage) data;
        LogFacade.debugWithTag("IRoomCase", "startBroadcast sendCommandTrtc onSuccess");
    }
}
