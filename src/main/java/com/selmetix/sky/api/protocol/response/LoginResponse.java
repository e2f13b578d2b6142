package com.selmetix.sky.api.protocol.response;

import com.alibaba.fastjson.JSON;
import com.selmetix.sky.api.data.AuthData;

import java.io.EOFException;

import base.sdk.skycore.io.stream.SkyDataStream;

/**
 * The Sky server's answer to a login: the status (0 signed in), the session id, and the auth data
 * as JSON.
 */
public class LoginResponse {
    public short loginStatus = -1;
    public String sessionId;
    public AuthData authdata;

    /** False when the body is too short or the auth data is not JSON. */
    public boolean unSerialize(byte[] data, int length) {
        SkyDataStream in = new SkyDataStream(data, 0, length, false);
        try {
            loginStatus = in.readShort();
            sessionId = in.readString();
            String auth = in.readString();
            authdata = auth.isEmpty() ? null : JSON.parseObject(auth, AuthData.class);
            return true;
        } catch (EOFException | RuntimeException e) {
            return false;
        }
    }
}
