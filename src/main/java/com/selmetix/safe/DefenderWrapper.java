/*
 * Bridges a native library and the app's messaging layer. The public *Impl methods forward to
 * private native methods, and each checks NativeLoader.inited first, so nothing reaches native
 * code before the loader has run. The private @Keep methods OnEvent and PostReqMsg are not called
 * from Java here, and @Keep stops shrinking from removing or renaming them. PostReqMsg wraps a
 * request in a ClientMessage, sends it through SkyProcessor and records it in
 * DefenderApi.pendingRequests by serial number. DefenderApi's listener then returns replies and
 * errors for those requests through onHandleMessageImpl.
 */
package com.selmetix.safe;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.selmetix.midavex.network.IData;
import com.selmetix.safe.sky.DefenderApi;
import com.selmetix.sky.SkyProcessor;

import lib.core.loader.NativeLoader;
import lib.core.net.SkyLog;
import lib.core.net.message.ClientMessage;
import lib.core.util.log.ShareUtils;

import java.util.Map;

public class DefenderWrapper implements IData
{
    /**
     * Runs when DefenderWrapper is first initialized, so NativeLoader's own static setup has run
     * before any inited check below; the local value is discarded.
     */
    static
    {
        // 触发 NativeLoader 类初始化
        boolean inited = NativeLoader.inited;
    }

    /**
     * Only logs the event code and text; it has no other effect.
     */
    @Keep
    private static void OnEvent(int event, String info)
    {
        ShareUtils.log("OnEvent", " event=" + event + " info=" + info);
    }

    /**
     * Returns -1 while DefenderApi is not ready, otherwise whatever serial number sendMessage
     * yields; e.g. a result of 42 stores pendingRequests[42], which the reply for serial 42 later
     * removes.
     */
    @Keep
    private static int PostReqMsg(short appClass, int commandId, byte[] body, int bodysize)
    {
        DefenderApi wrapper = DefenderApi.InstanceHolder.INSTANCE;
        if (!wrapper.ready) {
            return -1;
        }

        ClientMessage clientMessage = new ClientMessage();
        clientMessage.appClass = appClass;
        clientMessage.commandId = commandId;
        clientMessage.body = body;
        clientMessage.bodysize = bodysize;
        // Routing the reply to DefenderApi.messageListener is what lets it find this message again
        // by serial number.
        clientMessage.receive = wrapper.messageListener;
        clientMessage.skylog = new SkyLog("通讯安全库消息");

        int serialNum = SkyProcessor.InstanceHolder.INSTANCE.sendMessage(clientMessage, false, 0, -909);
        // Non-positive results are returned but not tracked, so an error callback for them finds
        // no entry.
        if (serialNum > 0) {
            wrapper.pendingRequests.put(serialNum, clientMessage);
        }
        return serialNum;
    }

    /**
     * Returns false without calling native code when the loader has not run or the id is null or
     * empty.
     */
    public static boolean changeSessionIdImpl(@NonNull String sessionId)
    {
        if (NativeLoader.inited)
        {
            if (!TextUtils.isEmpty(sessionId)) {
                return changeSessionId(sessionId);
            }
        }

        return false;
    }

    /**
     * Encodes non-null params as "key:value," pairs, passes them to native code and merges the
     * returned pairs back into the same map; e.g. {a=1, b=null} sends "a:1,", and a reply "x:9,y:"
     * adds x=9 but skips "y:", which splits to one part.
     */
    public static Map<String, String> getHeadersImpl(@NonNull Map<String, String> params, @NonNull String url)
    {
        if (NativeLoader.inited)
        {
            //构建请求头参数
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet())
            {
                if (entry.getValue()!=null)
                {
                    builder.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
                }
            }

            String headers = getHeaders(builder.toString(), url, 1024);
            String[] split = headers.split(",");
            if (split.length>0)
            {
                for (String kmpDatum : split)
                {
                    if (kmpDatum.contains(":"))
                    {
                        String[] next = kmpDatum.split(":");
                        // A pair whose key or value contains ':' splits into more than two parts
                        // and is dropped.
                        if (next.length==2)
                        {
                            String key=next[0],value=next[1];
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value))
                            {
                                // Returned keys overwrite existing entries in the caller's map.
                                params.put(key, value);
                            }
                        }
                    }
                }
            }

            return params;
        }

        // When the loader has not run, the map comes back unchanged.
        return params;
    }

    /**
     * The native result becomes DefenderApi.ready, so false here keeps message forwarding off.
     */
    public static boolean initializeImpl(@NonNull String libPath, @NonNull String rootPath, @NonNull String appId,
                                         @NonNull String devInfo, @NonNull String eventUrl, @NonNull String version,
                                         int flag, int netId, int channelType)
    {
        if (NativeLoader.inited)
        {
            return initialize(libPath, rootPath, appId, devInfo, eventUrl, version, flag, netId, channelType);
        }
        return false;
    }

    public static void onHandleConnectStatusImpl(int status)
    {
        if (NativeLoader.inited)
        {
            onHandleConnectStatus(status);
        }
    }

    /**
     * The result is false in every path; DefenderApi's callers ignore it.
     */
    public static boolean onHandleMessageImpl(int appClass, int commandId, int serialNum, int errCode,
                                              byte[] body, int bodySize)
    {
        if (NativeLoader.inited)
        {
            onHandleMessage(appClass, commandId, serialNum, errCode, body, bodySize);
        }

        return false;
    }

    public static void releaseImpl()
    {
        if (NativeLoader.inited)
        {
            release();
        }
    }

    /**
     * These resolve against the loaded native library; the inited checks above keep Java from
     * calling them before loading.
     */
    private static native boolean changeSessionId(String sessionId);

    private static native String getHeaders(@NonNull String head, @NonNull String url, int len);

    private static native boolean initialize(@NonNull String libPath, @NonNull String rootPath,
                                             @NonNull String appId, @NonNull String devInfo,
                                             @NonNull String eventUrl, @NonNull String version,
                                             int flag, int netId, int channelType);

    private static native void onHandleConnectStatus(int status);

    private static native void onHandleMessage(int appClass, int commandId, int serialNum, int errCode,
                                               byte[] body, int bodySize);

    private static native void release();
}
