package com.selmetix.sky.api.data;

import app.sky.session.LogTag;

/** A request to the Sky server, with the log label it is reported under. */
public class SkyRequestMessage extends SkyMessage {
    public final int commandId;
    public final LogTag skylog;

    public SkyRequestMessage(int command, int commandId, byte[] body, LogTag skylog) {
        super(command, -1, body);
        this.commandId = commandId;
        this.skylog = skylog;
    }
}
