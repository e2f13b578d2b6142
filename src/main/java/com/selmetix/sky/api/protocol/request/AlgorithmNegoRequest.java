package com.selmetix.sky.api.protocol.request;

import com.selmetix.sky.api.data.SkyRequestMessage;

/** Asks the Sky server which body encoding the link uses and for its keys (1005/600, empty body). */
public class AlgorithmNegoRequest extends SkyRequestMessage {
    public static final int APP_CLASS = 1005;
    public static final int COMMAND_ID = 600;

    public AlgorithmNegoRequest() {
        super((APP_CLASS << 20) + COMMAND_ID, COMMAND_ID, new byte[0], null);
    }
}
