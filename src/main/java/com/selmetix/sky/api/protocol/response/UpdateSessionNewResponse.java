package com.selmetix.sky.api.protocol.response;

import java.io.EOFException;

import base.sdk.skycore.io.stream.SkyDataStream;

/** The Sky server's answer to a session check: 0 valid, 100020 kicked out, else expired. */
public class UpdateSessionNewResponse {
    public int retValue = -1;

    public boolean unSerialize(byte[] data, int length) {
        try {
            retValue = new SkyDataStream(data, 0, length, false).readInt();
            return true;
        } catch (EOFException | RuntimeException e) {
            return false;
        }
    }
}
