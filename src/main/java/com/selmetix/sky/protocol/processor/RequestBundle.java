/*
 * A fluent builder: the setters record the command, the request data, the threading and list
 * flags, and the listener. Either post method then calls buildPacket, which passes this object to
 * the filter's serializeBody and copies body and bodysize into a SkyPacket that names this object
 * as its receiver. Replies come back through onSkyMessageReceive or onSkyError, which parse the
 * reply with SkySerialUtil and hand the result to the listener. The reply type comes from a
 * subclass's type argument, so only a subclass can parse into anything other than Object.
 */
package com.selmetix.sky.protocol.processor;

import android.os.Handler;
import android.os.Looper;

import com.selmetix.sky.SkyProcessor;
import com.selmetix.init.config.SkyServerBlock;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequestMessage;
import com.selmetix.sky.protocol.model.util.SkySerialUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import app.login.keepalive.SkyClient;
import app.login.site.SkyServerHelper;
import app.sky.session.LogTag;
import base.sdk.skycore.io.stream.SkyDataStream;
import j.k.k.callback.SkyErrorReceiver;
import j.k.k.zip.SkyPacket;

/**
 * Builds one Sky request (appClass, commandId and its data, written by SkySerialUtil), sends it
 * and parses the reply into T, the type argument of the subclass, for the listener.
 */
public class RequestBundle<T> implements SkyErrorReceiver {
    /**
     * Read by buildPacket once filter.serializeBody(this) has run.
     */
    public byte[] body;
    public int bodysize;
    private int appClass;
    private int commandId;
    /**
     * When set, the reply is read as an int count followed by that many T items in an ArrayList,
     * instead of a single T.
     */
    private boolean listResponse;
    private boolean onMainThread;
    private LogTag skyLog;
    private IRequestCall<Object> listener;
    private final SerializeFilter filter = new BaseBoFilter();

    public RequestBundle<T> setAppClass(int appClass) {
        this.appClass = appClass;
        return this;
    }

    public RequestBundle<T> setCommandId(int commandId) {
        this.commandId = commandId;
        return this;
    }

    public RequestBundle<T> isListResponse(boolean listResponse) {
        this.listResponse = listResponse;
        return this;
    }

    public RequestBundle<T> setOnMainThread(boolean onMainThread) {
        this.onMainThread = onMainThread;
        return this;
    }

    public RequestBundle<T> setSkyLog(LogTag skyLog) {
        this.skyLog = skyLog;
        return this;
    }

    public RequestBundle<T> setRequestData(Object... data) {
        filter.addRequestData(data);
        return this;
    }

    /**
     * The unchecked cast drops the listener's type: call receives whatever the parser produced,
     * which is a list when listResponse is set.
     */
    @SuppressWarnings("unchecked")
    public RequestBundle<T> setListener(IRequestCall<?> listener) {
        this.listener = (IRequestCall<Object>) listener;
        return this;
    }

    private SkyPacket buildPacket() {
        filter.serializeBody(this);
        SkyPacket packet = new SkyPacket();
        packet.appClass = appClass;
        packet.commandId = commandId;
        // A null body goes out as an empty array, but bodysize is copied as it stands.
        packet.body = body == null ? new byte[0] : body;
        packet.bodysize = bodysize;
        packet.skylog = skyLog;
        packet.receive = this;
        return packet;
    }

    /** Sends through the logged-in session; the answer comes to the listener. */
    public int postRequest() {
        // Returns SkyProcessor.postMessage's result directly; the reply arrives later through this
        // object, the packet's receiver.
        return SkyProcessor.getInstance().postMessage(buildPacket(), false, 0, 10000);
    }

    /**
     * Sends without the login check, off the calling thread: over the session's link when it is
     * connected, else over a link of its own to the first Sky server that answers.
     */
    public void postRequestBeforeLogin() {
        SkyPacket packet = buildPacket();
        // A new thread for each call, because both send paths block until a reply or the 10000
        // timeout.
        new Thread(() -> {
            SkyProcessor processor = SkyProcessor.getInstance();
            SkyMessage reply = processor.isSessionConnected() ? processor.sendRequest(packet, 10000) : sendOnOwnLink(packet);
            // No reply from either path is reported as error(-1, 0), the same code used for a
            // parse failure.
            if (reply == null) {
                onSkyError(-1, 0);
            } else {
                onSkyMessageReceive(reply);
            }
        }, "RequestBundle").start();
    }

    private static SkyMessage sendOnOwnLink(SkyPacket packet) {
        SkyClient client = new SkyClient("SkyTempClient");
        // Servers are tried in list order with the same client; a connect result other than 0
        // moves on to the next block.
        for (SkyServerBlock block : SkyServerHelper.INSTANCE.getServerList()) {
            client.serverBlock = block;
            if (client.connect() == 0) {
                try {
                    // The command packs appClass above the low 20 bits. For example, appClass 1005
                    // and commandId 628 give (1005 << 20) + 628 = 1053819508.
                    return client.request(new SkyRequestMessage((packet.appClass << 20) + packet.commandId,
                            packet.commandId, packet.body, packet.skylog), 10000, false);
                } finally {
                    // Shuts the link down after this one request, even if it throws, so only the
                    // first server that connects is asked.
                    client.shutdown();
                }
            }
        }
        // Reached when no server connected, including when the list is empty.
        return null;
    }

    private Class<?> responseClass() {
        // Only the direct superclass is checked. T resolves only for a class that extends
        // RequestBundle with a concrete class argument; a plain new RequestBundle<Foo>() gives
        // Object.class.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return Object.class;
    }

    private void deliver(Runnable r) {
        if (onMainThread) {
            // Posts through a new main-looper Handler each time; otherwise the listener runs on
            // the thread that received the reply.
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            r.run();
        }
    }

    @Override
    public void onSkyMessageReceive(SkyMessage message) {
        // Copied to a local so that the lambdas use the listener that was set when the reply
        // arrived.
        IRequestCall<Object> l = listener;
        if (l == null) {
            return;
        }
        Object result;
        try {
            SkyDataStream in = new SkyDataStream(message.getSerializedData(), 0, message.getLength(), false);
            Class<?> cls = responseClass();
            // For a plain value type, newInstance gives null and serialClass returns the value it
            // read.
            result = SkySerialUtil.serialClass(listResponse ? new ArrayList<>() : SkySerialUtil.newInstance(cls), in, cls, 0);
        } catch (Exception e) {
            deliver(() -> l.error(-1, 0));
            return;
        }
        deliver(() -> l.call(result));
    }

    @Override
    public void onSkyError(int error1, int error2) {
        IRequestCall<Object> l = listener;
        if (l != null) {
            deliver(() -> l.error(error1, error2));
        }
    }
}
