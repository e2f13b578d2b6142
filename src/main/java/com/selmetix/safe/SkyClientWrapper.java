/*
 * Declares native entry points for the sky client plus one Java method, postRequestMsg, that
 * builds a SkyPacket and hands it to SkyProcessor. The static block touches SecurityInit so that
 * class's static initializer, which loads the native library, runs before any native here is used.
 * initWrapper calls native init only when that load succeeded.
 */
package com.selmetix.safe;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.selmetix.midavex.network.IData;
import com.selmetix.sky.SkyProcessor;

import app.sky.session.LogTag;
import j.k.k.zip.SkyPacket;

/********** 封装类 **********/
public class SkyClientWrapper implements IData {
    static {
        // The result is ignored; the call only forces SecurityInit to initialize.
        SecurityInit.isLoadedLibrary();
    }

    // 初始化
    public static void initWrapper() {
        if (!SecurityInit.isLoadedLibrary()){
            return;
        }
        init();
    }

    public static native boolean checkSkyProduct(String product);

    // 建立连接
    public static native int skyClientConnectWithSession(long session, @NonNull String platform, int service);

    // 只使用session_id建立连接
    public static native int skyClientConnectOnlySession(long session);

    // 发送消息
    public static native int skyClientPostMessage(long session, long msg, int timeout);

    public static native int skyClientProductsAuthResponse(byte[] data);

    // 发送请求消息
    @Keep
    public static int postRequestMsg(short appClass,int commandId, byte[] body, int bodysize){
        SkyPacket skyMessage = new SkyPacket();
        skyMessage.appClass = appClass;
        skyMessage.commandId = commandId;
        skyMessage.body = body;
        skyMessage.bodysize = bodysize;
        skyMessage.receive = null;
        skyMessage.skylog = new LogTag("wrapper消息");
        // The last argument gives a timeout of 1000*10 = 10000, and receive was left null above.
        return SkyProcessor.getInstance().postMessage(skyMessage,false, 0, 1000*10);
    }

    static private native void init();
}
