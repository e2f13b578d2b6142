/*
 * Builds its body when it is asked for: getBodyBytes writes sessionId and then clientIp into a
 * fresh SkyDataStream. The fields can therefore be set after construction and are read at that
 * call.
 */
package com.selmetix.sky.api.protocol.request;

import com.selmetix.sky.api.data.SkyRequestMessage;

import base.sdk.skycore.io.stream.SkyDataStream;

/** Asks the Sky server whether a session is still valid (1005/628: session id, client IP). */
public class UpdateSessionNewRequest extends SkyRequestMessage {
    public static final int APP_CLASS = 1005;
    public static final int COMMAND_ID = 628;

    public String sessionId;
    public String clientIp;

    public UpdateSessionNewRequest() {
        super((APP_CLASS << 20) + COMMAND_ID, COMMAND_ID, null, null);
    }

    @Override
    public byte[] getBodyBytes() {
        SkyDataStream out = new SkyDataStream();
        // Null fields are written as empty strings, so the body always holds two strings.
        out.writeString(sessionId == null ? "" : sessionId);
        out.writeString(clientIp == null ? "" : clientIp);
        return out.toByteArray();
    }
}
