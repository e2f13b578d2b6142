/*
 * Carries requests from the native login library over the Java session: each call copies the
 * native send buffer into a packet, routes it, and writes the reply body back into the native
 * receive buffer. Login requests (class 1005 with command 604 or 626) use a 3-second request, and
 * their reply is also parsed and kept in mLoginResponse until cleaLoginInfo clears it. Other
 * requests use a 10-second request on a connected session; otherwise they fall back to the session
 * router's client socket. The method returns 0 when a reply body came back and -1 when none did.
 */
package com.selmetix.sky.login.loginndk.impl;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.LongByReference;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.engine.SkyEngine;
import com.selmetix.sky.api.protocol.response.LoginResponse;
import com.selmetix.sky.login.loginndk.callback.ISkyRequest;

import app.sky.session.LogTag;
import app.login.keepalive.ClientSocket;
import app.login.keepalive.PingScheduler;
import app.sky.session.keepalive.packet.DetectionReport;
import app.sky.session.keepalive.packet.DocSharingStopAction;
import base.sdk.skycore.io.stream.SkyDataStream;
import app.sky.session.keepalive.packet.SkyHeaderHolder;
import j.k.k.zip.SkyPacket;
import app.util.AppUtils2;

public class SkyRequestImpl implements ISkyRequest {

    /**
     * Holds the last parsed login reply; it is null before any login, after a failed parse, or
     * after cleaLoginInfo.
     */
    private LoginResponse mLoginResponse;

    @Override
    public int sendMessage(short srcClass, int srcFunc, Pointer sendBuf, long sendBufSize, Pointer recvBuf, LongByReference recvBufSize, int timeout) {

        SkyMessage skyMessage = null;

        SkyPacket packet = new SkyPacket();
        packet.appClass = srcClass;
        packet.commandId = srcFunc;

        // sendBufSize is narrowed to int, and that many bytes are read from the start of sendBuf.
        byte[] body = sendBuf.getByteArray(0L, (int) sendBufSize);
        packet.body = body;
        packet.bodysize = packet.body.length;

        String message;
        // The login check decides the path, the wait time, and whether the reply is also stored in
        // mLoginResponse.
        if (isLoginRequest(srcClass, srcFunc)){
            message = "登录库登录请求 appClass = " + srcClass + ", commandId = " + srcFunc;
            packet.skylog = new LogTag(message);
            skyMessage = SkyProcessor.InstanceHolder.instance.sendRequest(packet, 3000);
            if(skyMessage == null || skyMessage.getBodyBytes() == null) {
                message = " Ndk 登录请求响应为空";
                // An event stamped with elapsed realtime records the empty login reply before -1
                // is returned.
                AppUtils2.postEvent(SystemClock.elapsedRealtime(), message);
                return -1;
            }
            // A failed parse clears mLoginResponse, but the raw body is still copied
            // back to the caller.
            createLoginResponse(skyMessage);
        }else{
            message = "登录库请求 appClass = " + srcClass + ", commandId = " + srcFunc;
            packet.skylog = new LogTag(message);
            SkyProcessor processor = SkyProcessor.InstanceHolder.instance;
            // When the session is connected, the request goes straight through the processor.
            // Otherwise the router is tried, and only when its status is 0; any other status
            // leaves skyMessage null, so the call returns -1.
            if (processor.isSessionConnected()) {
                skyMessage = processor.sendRequest(packet, 10000);
            } else {
                PingScheduler sessionRouter = processor.sessionRouter;
                if (sessionRouter.getStatus() == 0) {
                    DocSharingStopAction detectionReport = sessionRouter.createRequest(packet,true);
                    // The serial number read from the request header is the key under which the
                    // response cache holds this request's reply.
                    int serialNum = ((SkyHeaderHolder)detectionReport).getSkyHeader().getSerialNum();
                    Logger.instance.log("sky_iolist", "SkyTempClient @ sendMessage " + detectionReport);
                    ClientSocket clientTCP = sessionRouter.clientSocket;
                    // A SkyEngine socket returns its reply directly, and the reply is decoded in
                    // place before a message is built from it. If that reply is null, skyMessage
                    // stays null.
                    if(clientTCP instanceof SkyEngine){
                        DetectionReport response = clientTCP.sendForResult(detectionReport);
                        if(response != null){
                            response.unSerialize(null,(byte)0);
                            skyMessage = response.createSkyMessage();
                        }
                    }else {
                        // The cache path runs only when the cache already holds an entry for this
                        // serial. A failed send removes that entry; a successful send blocks for
                        // up to timeout waiting for the reply.
                        if (sessionRouter.responseCache.contains(serialNum)) {
                            if (!sessionRouter.clientSocket.trySend(detectionReport)) {
                                sessionRouter.responseCache.remove(serialNum);
                            } else {
                                skyMessage = (SkyMessage) sessionRouter.responseCache.waitFor(serialNum, timeout);
                            }
                        }
                    }
                }
            }
            // Every non-login route that produced no message, or a message without a body, ends
            // here with -1.
            if(skyMessage == null || skyMessage.getBodyBytes() == null){
                return -1;
            }

        }

        // Both paths reach this point only with a non-null body, and recvBufSize is set to that
        // body's length.
        body = skyMessage.getBodyBytes();
        recvBuf.write(0L, body, 0, body.length);
        recvBufSize.setValue(body.length);

        return 0;
    }

    /**
     * The reply is parsed from its serialized data and length into a new LoginResponse. The field
     * is replaced only on success; a failure sets it to null and posts an event.
     */
    private void createLoginResponse(@NonNull SkyMessage skyMessage) {
        LoginResponse resp = new LoginResponse();
        if (resp.unSerialize(skyMessage.getSerializedData(), skyMessage.getLength())){
            mLoginResponse = resp;
        }else {
            mLoginResponse = null;
            String errMsg = " Ndk 登录响应反序列化失败";
            AppUtils2.postEvent(SystemClock.elapsedRealtime(), errMsg);
        }
    }

    private void println(SkyPacket packet) {
        SkyDataStream reader = new SkyDataStream(packet.body, 0, packet.body.length, false);
                StringBuilder builder = new StringBuilder();
                try {
                    builder.append(reader.readFlag()).append(" $$$ ")
                            .append(reader.readString(reader.readLength())).append(" $$$ ")
                            .append(reader.readString(reader.readLength())).append(" $$$ ")
                            .append(reader.readInt())
                            .append(" $$$ ")
                            .append(reader.readInt())
                            .append(" $$$ ")
                            .append(reader.readString(reader.readLength()))
                            .append(" $$$ ").append(reader.readString(reader.readLength()))
                            .append(" $$$ ").append(reader.readString(reader.readLength()))
                            .append(" $$$ ")
                            .append(reader.readString(reader.readLength()))
                            .append(" $$$ ")
                            .append(reader.readString(reader.readLength()))
                            .append(" $$$ ")
                            .append(reader.readString(reader.readLength()))
                            .append(" $$$ ")
                            .append(reader.readString(reader.readLength()))
                            .append(" $$$ ")
                            .append(reader.readString(reader.readLength()));
                    builder.append(" $$$ ");
                    Logger.instance.log("sky_login", "ndk = " + builder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
    }

    /**
     * Only class 1005 paired with command 604 or 626 counts as a login; every other pair takes the
     * general path.
     */
    private boolean isLoginRequest(short srcClass, int srcFunc){
            return (srcClass == 1005 && srcFunc == 604)
                    || (srcClass == 1005 && srcFunc == 626);
    }

    /**
     * Forgets the stored login reply, so getLoginResponse returns null until the next successful
     * login parse.
     */
    public void cleaLoginInfo(){
        mLoginResponse = null;
    }

    public @Nullable LoginResponse getLoginResponse() {
                return mLoginResponse;
            }
}
