/*
 * Receives the acknowledgement of a sent kick command: the constructor drops its argument, and
 * both outcomes have empty bodies.
 */
package app.live.control.bottom;

import rtc.api.command.ICommandMessage;
import rtc.meeting.Callback2;

public class CommandAckCallback implements Callback2<ICommandMessage> {

    public CommandAckCallback(KickMemberCallback kickMemberCallback){
    }

    @Override public void onSuccess(ICommandMessage iCommandMessage) {

    }

    @Override public void onError(String s, int i, String s1) {

    }
}
