package com.selmetix.sky.api.protocol.response;

import java.io.EOFException;

import base.sdk.skycore.io.stream.SkyDataStream;

/**
 * The Sky server's answer to the algorithm negotiation: the encoding type (0 plain bodies; the key
 * to use is keys[encode >> 1]) and the keys.
 */
public class AlgorithmNegoResponse {
    public short encode;
    private byte[][] keys = new byte[0][];

    public boolean unSerialize(byte[] data, int length) {
        SkyDataStream in = new SkyDataStream(data, 0, length, false);
        try {
            encode = in.readShort();
            keys = new byte[in.readInt()][];
            for (int i = 0; i < keys.length; i++) {
                keys[i] = in.readBytes();
            }
            return true;
        } catch (EOFException | RuntimeException e) {
            return false;
        }
    }

    public byte[] getKey(int index) {
        return keys[index];
    }
}
