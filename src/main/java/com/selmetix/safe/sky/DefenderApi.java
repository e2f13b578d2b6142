/*
 * Singleton state that connects the native library to the connection and messaging layers. Its
 * constructor registers connectListener with ConnectManager and adds messagePlugin to SkyPluginSet
 * under "onSkyMessagePlugin". A successful login builds the library path, log directory and device
 * JSON, then initializes native code and sets ready. A change of network id releases native code
 * so the next pass reinitializes it. While ready is true, pushes on channel 996 reach native code.
 * Replies and errors for requests from DefenderWrapper.PostReqMsg, tracked in pendingRequests,
 * also go there, and refreshSessionId keeps the session id in step.
 */
package com.selmetix.safe.sky;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.selmetix.safe.DefenderWrapper;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.SkyInitApi;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.iface.ISkyMsgHandlerPlugin;
import com.selmetix.sky.iface.ISkyPlugin;
import com.selmetix.sky.login.plug.SkyPluginSet;

import lib.core.AppContext;
import lib.core.data.init.SkyInitData;
import lib.core.net.ConnectManager;
import lib.core.net.listener.SkyConnectListener;
import lib.core.net.listener.SkyMessageReceiver;
import lib.core.net.message.ClientMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DefenderApi
{
    //---------------------------以下为链接状态监听器-------------------------------//
    public static class InstanceHolder
    {
        /**
         * Created on first access to InstanceHolder, e.g. from PostReqMsg, and creation also
         * registers the listeners in the constructor.
         */
        public static final DefenderApi INSTANCE = new DefenderApi();
    }

    /**
     * Set on the login path and read by PostReqMsg and the callbacks; volatile makes each write
     * visible to those threads.
     */
    public volatile boolean ready = false;
    /**
     * Filled by PostReqMsg and emptied on reply; onSkyError reads an entry without removing it.
     */
    public final ConcurrentHashMap<Integer, ClientMessage> pendingRequests = new ConcurrentHashMap<>();
    /**
     * The last id given to native code, compared in refreshSessionId to detect a change.
     */
    public String sessionId;
    /**
     * Net id seen at the last successful login; starts at 0.
     */
    public int lastNetworkId = 0;
    /**
     * Only ever cleared, when no lib/arm64 folder sits next to the package file; it picks the cpu
     * value in the device JSON.
     */
    public boolean is64Bit = true;

    public SkyConnectListener connectListener = new SkyConnectListener()
    {
        // Net id 0 refreshes the session and reports status 2, -1 reports 1, other ids are
        // ignored, as is every event before ready.
        @Override
        public void onConnectStatusChanged(int netId, String ipAddr)
        {
            if (!ready) {
                return;
            }
            if (netId == 0)
            {
                refreshSessionId(DefenderApi.this);
                // 链接成功
                DefenderWrapper.onHandleConnectStatusImpl(2);
            }
            else if (netId == -1)
            {
                // 连接断开
                DefenderWrapper.onHandleConnectStatusImpl(1);
            }
        }

        @Override
        public void onLoginResult(int ret)
        {
            if (ret == 0)
            {
                int netId = SkyProcessor.InstanceHolder.INSTANCE.getNetId();
                //网络切换
                if (ready && lastNetworkId != netId) {
                    ready = false;
                    DefenderWrapper.releaseImpl();
                }

                if (!ready)
                {
                    // E.g. /data/app/x/base.apk gives libPath "/data/app/x/" and checks
                    // /data/app/x/lib/arm64; a missing package file falls back to the files dir.
                    File dll = new File(SkyInitApi.app.getPackageResourcePath());
                    if (!dll.exists())
                        dll = SkyInitApi.app.getFilesDir();

                    String libPath;
                    if (dll.getParentFile() == null) {
                        // An empty libPath fails the check before initialization, leaving ready
                        // false until a later login.
                        libPath = "";
                    } else {
                        File libArm64 = new File(dll.getParentFile(), "lib/arm64");
                        if (!libArm64.exists())
                            is64Bit = false;

                        libPath = dll.getParentFile().getAbsolutePath() + "/";
                    }

                    if (AppContext.app == null) {
                        AppContext.app = Utils.getApp();
                    }

                    File cacheDir;
                    // The fallback order is external cache, then external files, internal cache,
                    // files dir and a fixed path. External cache is skipped when external storage
                    // is unmounted and removable.
                    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                            && Environment.isExternalStorageRemovable()) {
                        cacheDir = null;
                    } else {
                        cacheDir = AppContext.app.getExternalCacheDir();
                    }

                    if (cacheDir == null) {
                        cacheDir = AppContext.app.getExternalFilesDir(null);
                    }

                    if (cacheDir == null) {
                        cacheDir = AppContext.app.getCacheDir();
                    }

                    if (cacheDir == null) {
                        cacheDir = AppContext.app.getFilesDir();
                    }

                    if (cacheDir == null) {
                        cacheDir = new File("/storage/emulated/0/Android/data/" + AppContext.app.getPackageName() + "/cache");
                    }

                    // A chosen directory that does not exist is replaced by the internal cache of
                    // SkyInitApi.app.
                    if (!cacheDir.exists())
                        cacheDir = SkyInitApi.app.getCacheDir();

                    File file = new File(cacheDir, "/clog/");
                    String rootPath;
                    // If "clog" can neither be found nor created, logs go to the internal cache
                    // directory itself.
                    if (!file.exists() && !file.mkdirs()) {
                        rootPath = SkyInitApi.app.getCacheDir().getAbsolutePath();
                    } else {
                        rootPath = file.getAbsolutePath();
                    }

                    String appId = "310";
                    if (!TextUtils.isEmpty(libPath) && !TextUtils.isEmpty(rootPath) && !TextUtils.isEmpty(appId))
                    {
                        // Captured before initialization so refreshSessionId later passes the id
                        // on only when it changes.
                        sessionId = SkyProcessor.InstanceHolder.INSTANCE.getSessionId();
                        // The device info holds plat, cpu and osVersion, e.g. cpu "ARM64" and
                        // osVersion "33" on API level 33.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("plat", "ANDROID");
                        if (is64Bit) {
                            jsonObject.put("cpu", "ARM64");
                        } else {
                            jsonObject.put("cpu", "ARM");
                        }

                        jsonObject.put("osVersion", Build.VERSION.SDK_INT + "");
                        String deviceInfo = jsonObject.toJSONString();
                        int currentNetId = SkyProcessor.InstanceHolder.INSTANCE.getNetId();
                        ready = DefenderWrapper.initializeImpl(libPath, rootPath, appId, deviceInfo,
                                "", ((SkyInitData) SkyInitApi.iData).getVersionName() + "."
                                        + ((SkyInitData) SkyInitApi.iData).getVersionCode(),
                                1, currentNetId, 996);
                    }
                }
                else
                {
                    // Already ready on the same network, so only the session id is brought up to
                    // date.
                    refreshSessionId(DefenderApi.this);
                }

                // Not gated on ready, so status 2 is sent after every successful login even if
                // initialization returned false.
                DefenderWrapper.onHandleConnectStatusImpl(2);

                // 更新网络标志
                lastNetworkId = SkyProcessor.InstanceHolder.INSTANCE.getNetId();
            }
        }
    };
    //---------------------------以上为链接状态监听器-------------------------------//

    public ISkyMsgHandlerPlugin messagePlugin = new ISkyMsgHandlerPlugin()
    {
        // Forwards a push with error code 0, and only for channel 996 once ready.
        @Override
        public void onPushMessage(int channelType, int appClass, int commandId, int serialNum,
                                  @Nullable byte[] body, int bodySize)
        {
            if (!ready) {
                return;
            }
            if (channelType == 996)
            {
                DefenderWrapper.onHandleMessageImpl(appClass, commandId, serialNum, 0, body, bodySize);
            }
        }

        // Non-push messages are not forwarded to native code.
        @Override
        public void onMessage(int appClass, int commandId, int serialNum,
                              @Nullable byte[] body, int bodySize)
        {

        }

        @Override
        @NonNull
        public String supportSkyType() {
            return "SKY";
        }
    };

    public final SkyMessageReceiver messageListener = new SkyMessageReceiver()
    {
        // Reports -1 with an empty body for a tracked serial; unknown serials are ignored.
        @Override
        public void onSkyError(int errorId, int serialNum)
        {
            ClientMessage clientMessage = pendingRequests.get(serialNum);
            if (clientMessage != null) {
                DefenderWrapper.onHandleMessageImpl(clientMessage.appClass, clientMessage.commandId, serialNum,
                        -1, new byte[]{}, 0);
            }
        }

        @Override
        public void onSkyMessageReceive(SkyMessage message)
        {
            // command 高位为 appClass，低 20 位为 commandId
            long command = message.getCommand() & 0xFFFFFFFFL;
            long appClass = command >> 20;
            long commandId = command - (appClass << 20);

            int serialNum = message.getSkyHeader().getSerialNum();
            DefenderWrapper.onHandleMessageImpl((int) appClass, (int) commandId, serialNum,
                    0, message.getBodyBytes(), message.getLength());
            // A reply is forwarded even when its serial was never tracked.
            pendingRequests.remove(serialNum);
        }
    };

    /**
     * Private, so InstanceHolder is the only creator; the synchronized contains check keeps
     * messagePlugin from being added twice to a shared list.
     */
    private DefenderApi()
    {
        ConnectManager.InstanceHolder.INSTANCE.addConnectListener(connectListener);
        SkyPluginSet pluginSet = SkyPluginSet.getInstance();
        List<ISkyPlugin> plugins = pluginSet.plugins.get("onSkyMessagePlugin");
        if (plugins != null) {
            synchronized (plugins) {
                if (!plugins.contains(messagePlugin)) {
                    plugins.add(messagePlugin);
                }
            }
        } else {
            ArrayList<ISkyPlugin> newPlugins = new ArrayList<>();
            newPlugins.add(messagePlugin);
            pluginSet.plugins.put("onSkyMessagePlugin", newPlugins);
        }
    }

    /**
     * E.g. stored "a" and current "b" calls changeSessionIdImpl("b"); a null current id is stored
     * too, though changeSessionIdImpl rejects empty ids.
     */
    public static void refreshSessionId(DefenderApi api) {
        // 更新关键参数(如果有)
        String newSessionId = SkyProcessor.InstanceHolder.INSTANCE.getSessionId();
        if (!StringUtils.equals(newSessionId, api.sessionId)) {
            DefenderWrapper.changeSessionIdImpl(newSessionId);
        }
        api.sessionId = newSessionId;
    }
}
