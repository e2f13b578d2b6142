package com.selmetix.sky.api.data;

import java.util.Arrays;

/** One message from or to the Sky server: its header and its serialized body. */
public class SkyMessage {
    private final SkyHeader header = new SkyHeader();
    private byte[] body;

    public SkyMessage() {
    }

    public SkyMessage(int command, int serialNum, byte[] body) {
        header.setCommand(command);
        header.setSerialNum(serialNum);
        this.body = body;
    }

    public SkyHeader getSkyHeader() {
        return header;
    }

    public SkyHeader getHeader() {
        return header;
    }

    public byte[] getBodyBytes() {
        return body;
    }

    public byte[] getSerializedData() {
        return body;
    }

    public int getLength() {
        return body == null ? 0 : body.length;
    }

    /** Takes the first length bytes of data as the body; false when there are not that many. */
    public boolean unSerialize(byte[] data, int length) {
        if (data == null || length < 0 || length > data.length) {
            return false;
        }
        body = Arrays.copyOf(data, length);
        return true;
    }
}
