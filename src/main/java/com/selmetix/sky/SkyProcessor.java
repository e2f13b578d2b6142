/*
 * Central singleton that owns the Sky session client, a private handler thread and the login
 * controller, and routes outgoing packets and session callbacks between them. postMessage takes
 * outgoing packets and does one of three things: it rejects them when there is no login or the
 * call is rate limited, sends them on a connected client, or parks them in pendingRequests and
 * wakes the reconnect path. Reconnection runs connectTask on the handler thread. That task builds
 * a fresh client through createSkyClient and tries a pending account login, a session login, or an
 * automatic account login. Most session callbacks are handed off as tasks to the UI thread or the
 * handler thread, and login state leaves the process as broadcasts scoped to this package. The
 * handler thread is recreated whenever it is found dead.
 */
package com.selmetix.sky;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.selmetix.log.log1.Logger;
import com.selmetix.sky.api.SkyInitApi;
import com.selmetix.sky.api.data.AuthData;
import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequestMessage;
import com.selmetix.sky.iface.IProxySkyPlugin;
import com.selmetix.sky.iface.ISkyPlugin;
import com.selmetix.sky.login.plug.SkyPluginSet;
import com.selmetix.sky.utils.NumberUtils;
import com.selmetix.sky.utils.Threading;

import app.context.AppContextHolder;
import app.sky.session.FinishConnectTask;
import app.sky.session.LogTag;
import app.sky.session.KickedOutTask;
import app.sky.session.LooperKeeper;
import app.sky.session.RemoveSessionsTask;
import app.sky.session.SessionExpiredTask;
import app.sky.session.SkyStateStore;
import app.sky.session.SyncSessionTask;
import app.sky.session.WillExpireTask;
import app.sky.session.WrappedStrategy;
import app.login.keepalive.CallLimiter;
import app.login.keepalive.KeepAliveScheduler;
import app.login.keepalive.PendingLogin;
import app.login.keepalive.PingScheduler;
import app.login.keepalive.ReconnectHelper;
import app.login.keepalive.ReconnectManager;
import app.login.keepalive.SkyClient;
import app.sky.session.keepalive.listener.SessionListener;
import app.sky.session.keepalive.listener.SkyResponse;
import app.login.session.LoginCache;
import app.login.session.LoginController;
import app.login.session.LoginTimer;
import app.sky.session.login.data.CustomStrategy;
import app.login.state.Store;
import j.k.k.callback.SkyErrorReceiver;
import j.k.k.callback.SkyMessageReceiver;
import j.k.k.zip.SkyPacket;
import app.sky.login.strategy.LoginObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.Vector;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class SkyProcessor implements SessionListener, LoginObserver {
    /**
     * Monitor that guards the check-and-recreate of handlerThread in awakeConnect and getHandler,
     * so two callers cannot both replace a dead thread.
     */
    public final Threading threadLock = new Threading();
    public final List<SessionListener> listeners = new ArrayList<>();
    public final LoginController loginManager;
    public final PingScheduler sessionRouter;
    public final ReconnectManager requestLimiter;
    public Handler handler;
    public SkyClient session;
    /**
     * Elapsed-realtime stamp of the last connect attempt; connectTask ignores runs that come less
     * than 200 ms after it.
     */
    public long lastConnectTime = 0L;
    public HandlerThread handlerThread;
    /**
     * initState, initPhone, initMail and level are filled by parseAuthData from
     * AuthData.otherInfo. A null AuthData resets them to -1 or empty strings.
     */
    public int initState;
    public String initPhone;
    public String initMail;
    public int level;
    /**
     * Reconnect job run on the handler thread. It does nothing if the session is already
     * connected, if the last attempt was under 200 ms ago, if the network is down, or if the
     * controller is neither logged in nor connecting.
     */
    public final Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            if (!isSessionConnected()) {
                if (SystemClock.elapsedRealtime() - lastConnectTime >= 200L && NetworkUtils.isConnected()) {
                    LoginController controller = SkyProcessor.this.loginManager;
                    if (controller.loggedIn || controller.connecting) {
                        // The stamp is taken before any login work, so a slow login still
                        // throttles the runs queued after it.
                        lastConnectTime = SystemClock.elapsedRealtime();

                        // Pending requests of the old client are moved into pendingRequests first,
                        // because each login branch below calls createSkyClient, which shuts that
                        // client down.
                        resendPending(SkyProcessor.this);
                        int mark = 0;
                        synchronized (controller) {
                            // The state is checked again under the controller's monitor, because
                            // it may have changed since the unlocked check above; mark -1 then
                            // means nothing further is done.
                            if (!controller.loggedIn && !controller.connecting) {
                                mark = -1;
                            } else {
                                LoginTimer.Companion tracer = LoginTimer.Companion;
                                tracer.postStart("后台静默登录autoLogin", 4);
                                // A connecting but not logged-in controller with a stored
                                // pendingLoginMeta goes straight to safeLogin with that request
                                // and skips the session login.
                                if (controller.connecting && !controller.loggedIn
                                        && controller.loginCache.pendingLoginMeta != null) {
                                    tracer.log("后台静默登录: 由离线登录后触发账号登录");
                                    SkyClient client = createSkyClient();
                                    Store request = controller.loginCache.pendingLoginMeta;
                                    mark = controller.safeLogin(client, request, null);
                                    tracer.log("静默登录结果: " + (mark == 0));
                                    tracer.postEnd("后台静默登录autoLogin", 4);
                                } else {
                                    // 先尝试 session 登录，未得到结果时再走账号登录
                                    boolean finished = false;
                                    // Session login is tried only when a sessionId is cached.
                                    // Results -2, 100020 and 0 end the attempt, and any other
                                    // result falls through to autoLoginOnce. A result of 0 leaves
                                    // mark at its initial 0.
                                    if (controller.loginCache.sessionId != null) {
                                        int sessionResult = controller.autoSessionLogin(createSkyClient());
                                        if (sessionResult == -2) {
                                            tracer.log("静默登录结果: false");
                                            tracer.postEnd("后台静默登录autoLogin", 4);
                                            mark = sessionResult;
                                            finished = true;
                                        } else if (sessionResult == 100020) {
                                            tracer.log("静默登录结果: false, session 为被踢出状态");
                                            tracer.postEnd("后台静默登录autoLogin", 4);
                                            mark = 100020;
                                            finished = true;
                                        } else if (sessionResult == 0) {
                                            tracer.log("静默登录结果: true");
                                            tracer.postEnd("后台静默登录autoLogin", 4);
                                            finished = true;
                                        }
                                    }
                                    if (!finished) {
                                        tracer.log("后台静默登录: session登录失败后触发账号登录");
                                        mark = controller.autoLoginOnce(createSkyClient());
                                        tracer.log("静默登录结果: " + (mark == 0));
                                        tracer.postEnd("后台静默登录autoLogin", 4);
                                    }
                                }
                            }
                        }
                        // On 0 any further queued connectTask runs are dropped. A positive mark,
                        // such as 100020 or a positive code from safeLogin or autoLoginOnce, is
                        // reported as kicked out with reason 2. Negative marks do nothing more.
                        if (mark == 0) {
                            SkyProcessor.this.handler.removeCallbacks(SkyProcessor.this.connectTask);
                        } else if (mark > 0) {
                            onKickedOut(2, mark);
                        }
                    }
                }
            }
        }

    };
    /**
     * Requests waiting for a connection or a retry, keyed by requestId and always accessed under
     * this map's own monitor. A put with an existing id replaces the earlier entry.
     */
    public final HashMap<Integer, PendingLogin> pendingRequests = new HashMap<>();

    /**
     * Holder idiom: the instance is built on the first use of InstanceHolder, so SkyInitApi.config
     * must be set before getInstance, getSharedHandler or isSkyReady is first called. If the
     * constructor throws, class initialization fails and later uses fail too.
     */
    public static class InstanceHolder {
        public static SkyProcessor instance = new SkyProcessor();
    }

    public static SkyProcessor getInstance() {
        return InstanceHolder.instance;
    }

    public static Handler getSharedHandler() {
        return InstanceHolder.instance.getHandler();
    }

    /**
     * Ready means the controller reports logging in and login has produced AuthData; either alone
     * is not enough.
     */
    public static boolean isSkyReady() {
        return InstanceHolder.instance.loginManager.isLoggingIn() && InstanceHolder.instance.getAuthData() != null;
    }

    public void awakeConnect() {
        Logger.instance.log("sky_connect", new StringBuilder("awakeConnect : awakeSwitch = ").append(this.loginManager.isLoggingIn()).append(" isSafeLogging = ").append(this.loginManager.isSafeLoginRunning()).toString());

        // Reconnect is only woken when no safe login is running, login is active and the session
        // is not connected.
        if (!this.loginManager.isSafeLoginRunning() && this.loginManager.isLoggingIn() && !this.isSessionConnected()) {
            Logger.instance.log("sky_connect", "connectSky");
            synchronized(this.threadLock) {
                if (!this.handlerThread.isAlive()) {
                    this.handlerThread.quitSafely();
                    this.initHandlerThread();
                }
            }

            // The callback is removed before posting at the front, so repeated wake-ups leave at
            // most one pending connectTask and it runs ahead of queued work.
            this.handler.removeCallbacks(this.connectTask);
            this.handler.postAtFrontOfQueue(this.connectTask);
        }

    }

    /**
     * Fails with an uninitialized-property exception when SkyInitApi.config is unset; the
     * following throw null is never reached. The handler thread is started before the controllers
     * that receive this instance are built.
     */
    public SkyProcessor() {
        if (SkyInitApi.config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        this.initHandlerThread();
        this.loginManager = new LoginController(this);
        this.sessionRouter = new PingScheduler(this);
        // Adapter that lets ReconnectManager query this processor. isSessionValid maps to loggedIn
        // and isSessionInvalid maps to a running safe login.
        this.requestLimiter = new ReconnectManager(new ReconnectHelper() {
            @Override
            public boolean isSessionConnected() {
                return SkyProcessor.this.isSessionConnected();
            }

            @Override
            public boolean isSessionValid() {
                return loginManager.loggedIn;
            }

            @Override
            public boolean isSessionInvalid() {
                return loginManager.isSafeLoginRunning();
            }
        });
    }

    /**
     * Copies the client's pendingLogins into a snapshot and registers each entry in
     * pendingRequests by requestId. It schedules a RemoveSessionsTask for those ids 6 s later,
     * then asks the client to flush its own queue. It does nothing when there is no client.
     */
    public static void resendPending(SkyProcessor receiver) {
        SkyClient session = receiver.session;
        if (session != null) {
            Vector<PendingLogin> vector = new Vector<>(session.pendingLogins);
            synchronized(receiver.pendingRequests) {
                List<Integer> keys = new ArrayList<>();

                for (PendingLogin pendingLogin : vector) {
                    keys.add(pendingLogin.requestId);
                    receiver.pendingRequests.put(pendingLogin.requestId, pendingLogin);
                }

                receiver.handler.postDelayed(new RemoveSessionsTask(receiver, keys), 6000L);
            }

            session.flushPending();
        }

    }

    /**
     * Runs the task inline when already on the handler thread, otherwise queues it at the back.
     * runSafely below differs only in queueing at the front.
     */
    public void post(Runnable task) {
        Handler handler = this.getHandler();
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.post(task);
        }

    }

    public void runSafely(Runnable task) {
        Handler handler = this.getHandler();
        if (Looper.myLooper() == handler.getLooper()) {
            task.run();
        } else {
            handler.postAtFrontOfQueue(task);
        }

    }

    /**
     * Returns the new requestId on success, -1 for a null packet or when there is no login or
     * client, and -100011 when rate limited. Only receivers that are SkyErrorReceiver are told of
     * failures, with the same code and 0.
     */
    public int postMessage(SkyPacket skyPacket, boolean setVersion, int version, int timeout) {
        if (skyPacket == null) {
            return -1;
        }
        SkyClient skyClient = this.session;
        // 未登录或没有连接时直接失败
        if (!this.loginManager.isLoggingIn() || skyClient == null) {
            SkyMessageReceiver receive = skyPacket.receive;
            if (receive instanceof SkyErrorReceiver) {
                ((SkyErrorReceiver) receive).onSkyError(-1, 0);
            }
            return -1;
        }
        LogTag skylog = skyPacket.skylog;
        // Tag is appClass-commandId-logId; for example appClass 3, commandId 5 and log id 7 give
        // "3-5-7", with an empty tail when skylog is null.
        String packetTag = new StringBuilder().append(skyPacket.appClass).append("-").append(skyPacket.commandId).append("-").append(skylog != null ? skylog.id : "").toString();

        // 限流的 key 由请求标识和最近的调用栈组成
        StringBuilder callKey = new StringBuilder();
        callKey.append(packetTag);
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Only the first 8 stack frames are appended, so identical packets sent from different
        // call sites are limited separately. The counter keeps decreasing for the remaining frames
        // without appending them.
        int remaining = 8;
        for (StackTraceElement element : stackTrace) {
            if (remaining > 0) {
                callKey.append("\n");
                callKey.append(element.getClassName() + "." + element.getMethodName());
            }
            remaining--;
        }

        boolean allowed;
        if (!CallLimiter.isRateLimited(callKey.toString(), 30)) {
            String currentThreadName = Thread.currentThread().getName();
            String lowerCase = currentThreadName.toLowerCase(Locale.ROOT);
            // A thread whose name contains "speed" in any case is only logged, with a full stack
            // trace in debug builds; the send is still allowed.
            if (lowerCase.contains("speed")) {
                if (SkyInitApi.isDebug()) {
                    Logger.instance.log("sky_connect", "sky postMessage: 被不安全线程调用 >>> " + packetTag + "\n" + Log.getStackTraceString(new Throwable(Thread.currentThread().getName())));
                } else {
                    Logger.instance.log("sky_connect", "sky postMessage: 被不安全线程调用 >>> " + packetTag);
                }
            }
            allowed = true;
        } else {
            Logger.instance.log("sky_connect", "sky postMessage: 调用熔断 " + Log.getStackTraceString(new Throwable(packetTag + "请求被熔断")));
            allowed = false;
        }

        if (!allowed) {
            SkyMessageReceiver receive = skyPacket.receive;
            if (receive instanceof SkyErrorReceiver) {
                ((SkyErrorReceiver) receive).onSkyError(-100011, 0);
            }
            return -100011;
        }

        // The id is taken only after the packet has passed the checks, so rejected calls consume
        // no id.
        int requestId = skyClient.nextRequestId(true);

        // 高位是 appClass，低 20 位是 commandId
        int cmd = (skyPacket.appClass << 20) + skyPacket.commandId;

        SkyRequestMessage skyRequestMessage = new SkyRequestMessage(cmd, skyPacket.commandId, skyPacket.body, skyPacket.skylog);
        if (setVersion) {
            skyRequestMessage.getHeader().setCmdVersion(version);
        }

        PendingLogin pendingLogin = new PendingLogin(cmd, skyRequestMessage);
        pendingLogin.needAck = true;
        pendingLogin.receiver = skyPacket.receive;
        pendingLogin.requestId = requestId;
        pendingLogin.active = true;
        pendingLogin.mockKey = skyPacket.mockKey;

        // When the client exists but is disconnected, the request is parked rather than sent.
        // onRequestTimeout reports -9999 to it after 6 s if no one has removed it by then.
        if (!skyClient.isConnected()) {
            // 连接在断开中
            this.awakeConnect();
            synchronized(pendingRequests) {
                pendingRequests.put(requestId, pendingLogin);
            }

            this.handler.postDelayed(() -> {
                this.onRequestTimeout(requestId);
            }, 6000L);
        } else {
            skyClient.pendingLogins.addElement(pendingLogin);
            skyClient.sendPacket(skyRequestMessage, pendingLogin.needAck, timeout, requestId);
            ReconnectManager reconnectManager = this.requestLimiter;
            KeepAliveScheduler activityRecords = reconnectManager.activityRecords;
            long currentTimeMillis = System.currentTimeMillis();
            KeepAliveScheduler.IdleTask idleTask = activityRecords.idleTask;
            // Sends are recorded only while an idle task is pending and its window [startTime,
            // startTime + delayMillis) covers now.
            boolean inIdleWindow = idleTask.getPending() && idleTask.getStartTime() <= currentTimeMillis && idleTask.getStartTime() + idleTask.getDelayMillis() > currentTimeMillis;

            if (inIdleWindow) {
                activityRecords.listeners.add(new KeepAliveScheduler.PendingEntry(requestId, currentTimeMillis));
            }

            // maxRetries serves here as a running send count and lastState as the count at the
            // last check. For example, with lastState 100 the 51st send gives 151 − 100 = 51 > 50;
            // if lastActiveTime is under 5 s ago a warning is logged.
            int sentCount = reconnectManager.maxRetries + 1;
            reconnectManager.maxRetries = sentCount;
            if (sentCount - reconnectManager.lastState > 50) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (elapsedRealtime - reconnectManager.lastActiveTime < 5000L) {
                    Logger.instance.log("sky_connect", "5秒内Sky请求超过50次");
                    boolean showWarning;
                    // The toast shows only when AppContextHolder is initialized or the app is
                    // debuggable; the log line above is written either way.
                    if (!AppContextHolder.initialized && !AppUtils.isAppDebug()) {
                        showWarning = false;
                    } else {
                        showWarning = true;
                    }
                    if (showWarning) {
                        ToastUtils.showShort("警告：Sky请求数5秒内超过50次", new Object[0]);
                    }
                }
                // The baseline and its time are reset whenever the 50-send threshold is passed,
                // whether or not the burst was fast enough to warn.
                reconnectManager.lastState = reconnectManager.maxRetries;
                reconnectManager.lastActiveTime = elapsedRealtime;
            }
        }

        return requestId;
    }

    /**
     * Removal under the map lock means only the first of the timeout and any other removal of this
     * id sees the entry, so the receiver gets -9999 at most once from here.
     */
    public final void onRequestTimeout(int requestId) {
        synchronized(pendingRequests) {
            PendingLogin pendingLogin = pendingRequests.remove(requestId);
            if (pendingLogin != null)
                pendingLogin.onResult(-9999, requestId);
        }
    }


    /**
     * Uses the same cmd packing as postMessage but skips the login check, rate limiting and
     * pending tracking. It returns null when there is no client, otherwise whatever the client's
     * request yields within timeout.
     */
    public SkyMessage sendRequest(SkyPacket skyPacket, int timeout) {
        SkyClient skyClient = this.session;
        if (skyClient == null) {
            return null;
        }
        int cmd = (skyPacket.appClass << 20) + skyPacket.commandId;
        return skyClient.request(new SkyRequestMessage(cmd, skyPacket.commandId, skyPacket.body, skyPacket.skylog), timeout, false);
    }

    /**
     * otherInfo is split on '|' or ';', and each segment is matched by contains, not by prefix.
     * The value is read from a fixed offset: "InitState=2".substring(10) gives "2" and
     * "Level=3".substring(6) gives "3".
     */
    public void parseAuthData(AuthData authData) {
        if (authData != null) {
            try {
                // An empty otherInfo returns early and keeps the previously parsed values. Any
                // exception inside the loop keeps the fields parsed up to that point.
                if (TextUtils.isEmpty(authData.otherInfo)) {
                    return;
                }

                String[] info = authData.otherInfo.split("[\\|;]");

                for (String str : info) {
                    if (str.contains("InitState")) {
                        this.initState = NumberUtils.valueOfInt(str.substring(10));
                    }

                    if (str.contains("Level")) {
                        this.level = NumberUtils.valueOfInt(str.substring(6));
                    }

                    if (str.contains("InitPhone")) {
                        this.initPhone = str.substring(10);
                    }

                    if (str.contains("InitMail")) {
                        this.initMail = str.substring(9);
                    }

                    if (str.contains("TerminalType")) {
                        str.substring(13);
                    }
                }

                if (this.level != 0) {
                    int state = this.initState;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            this.initState = -1;
            this.level = -1;
            this.initPhone = "";
            this.initMail = "";
        }
    }


    /**
     * Runs only when a client exists. The client's listener is cleared before shutdown, so this
     * processor is no longer registered on the old client.
     */
    public void releasePlugins() {
        SkyClient skyClient = this.session;
        if (skyClient != null) {
            skyClient.listener = null;
            skyClient.shutdown();

            List<ISkyPlugin> plugins = SkyPluginSet.getInstance().plugins.get("IProxySkyPlugin");
            if (plugins != null) {
                List<ISkyPlugin> keys = new ArrayList<>();
                // The plugin list is copied under its own lock, and terminate is called on the
                // copy outside it. Each call's Throwable, including a failed cast, is caught, so
                // one plugin cannot stop the others.
                synchronized(plugins) {
                    keys.addAll(plugins);
                }

                List<Object> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
                for (ISkyPlugin plugin : keys) {
                    Object result;
                    try {
                        ((IProxySkyPlugin) plugin).terminate();
                        result = Unit.INSTANCE;
                    } catch (Throwable t) {
                        result = t;
                    }

                    results.add(result);
                }
            }

            // Sets the shared state value to -1 after the old client is shut down.
            SkyStateStore.Holder.instance.state.value = -1;
        }


    }

    /**
     * Replaces a CustomStrategy current with a WrappedStrategy around it. If getAs returns null,
     * or current is of another type, the request is left unchanged.
     */
    public final void wrapStrategy(Store request) {
        if (request.getCurrent() instanceof CustomStrategy) {
            CustomStrategy strategy = request.getAs(CustomStrategy.class);
            if (strategy == null) {
                return;
            }
            request.setCurrent(new WrappedStrategy(strategy));
        }
    }

    /**
     * Broadcast limited to this app's package. FIRST_LOGIN is always true, and AUTO_LOGIN is added
     * only for a non-null request whose current strategy has autoLogin set. A null
     * SkyInitApi.context throws.
     */
    public final void sendLoginStatus(int status, Store request) {
        Intent intent = new Intent();
        intent.setAction("wind.android.net.NETSTATUS_CHANGE");

        Context context = SkyInitApi.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }

        intent.setPackage(context.getPackageName());
        intent.putExtra("NET_TYPE", "SKY");
        intent.putExtra("STATUS", status);
        intent.putExtra("FIRST_LOGIN", true);
        if (request != null && request.getCurrent().getAutoLogin()) {
            intent.putExtra("AUTO_LOGIN", true);
        }
        SkyStateStore.Holder.instance.sendBroadcast(intent);
    }

    /**
     * Same package-scoped broadcast as sendLoginStatus, carrying RET_MSG instead of the login
     * flags.
     */
    public final void sendNetStatus(int status, String retMsg) {
        Intent intent = new Intent();
        intent.setAction("wind.android.net.NETSTATUS_CHANGE");
        Context context = SkyInitApi.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        intent.setPackage(context.getPackageName());
        intent.putExtra("NET_TYPE", "SKY");
        intent.putExtra("STATUS", status);
        intent.putExtra("RET_MSG", retMsg);
        SkyStateStore.Holder.instance.sendBroadcast(intent);
    }

    public void notifyDisconnected() {
        this.sendNetStatus(-1003, null);
    }

    @MainThread
    @Override
    public void onSessionExpired(SkyClient skyClient, int errCode) {
        if (skyClient != this.session) {
            return;
        }
        this.post(new SessionExpiredTask(this));

    }

    @Override
    public void onReset() {
    }

    @Override
    public void onWillExpire(SkyClient client) {
        ThreadUtils.runOnUiThread(new WillExpireTask(this, client));
    }

    public boolean isSessionConnected() {
        SkyClient skyClient = this.session;
        if (skyClient != null && skyClient.isConnected()) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onSessionRecovered(@NonNull List<PendingLogin> list) {
        // Inactive entries are dropped. Each active one is registered in pendingRequests and
        // handed to a SyncSessionTask 3 s later on the handler thread.
        for (PendingLogin pendingLogin : list) {
            if (pendingLogin.active) {
                synchronized(this.pendingRequests) {
                    this.pendingRequests.put(pendingLogin.requestId, pendingLogin);
                }

                this.handler.postDelayed(new SyncSessionTask(this, pendingLogin), 3000L);
            }
        }
    }

    @Override
    public void onResponse(SkyResponse skyResponse) {
        ThreadUtils.runOnUiThread(new FinishConnectTask(this, skyResponse));
    }

    @MainThread
    @Override
    public void onKickedOut(int reason, int errCode) {
        // The session is read at call time and passed to the task, so the task gets the client
        // that was current when the kick was reported.
        SkyClient skyClient = this.session;
        ThreadUtils.runOnUiThread(new KickedOutTask(this, reason, errCode, skyClient));
    }

    /**
     * A separate Handler posts LooperKeeper at the front of the new looper before this.handler is
     * replaced, so LooperKeeper is queued ahead of any work posted through the new handler.
     */
    public final void initHandlerThread() {
        this.handlerThread = new HandlerThread("SkyProcessor", -19);
        HandlerThread thread = this.handlerThread;
        thread.start();

        new Handler(thread.getLooper()).postAtFrontOfQueue(LooperKeeper.INSTANCE);
        this.handler = new Handler(this.handlerThread.getLooper());
    }

    public int getAccountId() {
        // Returns 0 without AuthData, otherwise the AccountID from the cached login.
        return this.getAuthData() == null ? 0 : this.getAuthData().AccountID;
    }

    /** The session id of the current login ("" before one). */
    public String getSessionID() {
        return this.getAuthData() == null ? "" : this.getAuthData().sessionId;
    }

    public AuthData getAuthData() {
        return this.loginManager.loginCache.authData;
    }

    /**
     * Synchronized so concurrent callers cannot interleave the release of the old client with the
     * install of a new one. Each call shuts down the previous client and its proxy plugins before
     * wiring the new one with requestLimiter, the SKY message plugins and this listener.
     */
    public synchronized SkyClient createSkyClient() {
        this.releasePlugins();
        SkyClient client = new SkyClient("SKY");
        this.session = client;
        client.reconnectManager = this.requestLimiter;
        client.addPlugins(SkyPluginSet.getInstance().getMsgHandlerPlugins("SKY"));
        SkyClient current = this.session;
        current.listener = this;
        return current;
    }

    /**
     * Every caller of the handler goes through this check, so a handler thread that has died is
     * replaced before its handler is returned.
     */
    public Handler getHandler() {
        synchronized(this.threadLock) {
            if (!this.handlerThread.isAlive()) {
                this.handlerThread.quitSafely();
                this.initHandlerThread();
            }
        }

        return this.handler;
    }

    @NonNull
    public String getUserName() {
        SkyClient client = this.session;
        String userName;
        // Falls back from the client's userName to the cached sessionId, then to "", so the result
        // is never null.
        if (client == null || (userName = client.userName) == null) {
            userName = this.loginManager.loginCache.sessionId;
        }

        if (userName == null) {
            userName = "";
        }
        return userName;
    }

    @NonNull
    public String getUuid() {
        // The UUID is created on first use and stored in the static LoginCache.uuid, so later
        // calls return the same value until that field changes.
        String uuid = LoginCache.uuid;
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            LoginCache.uuid = uuid;
        }
        return uuid;
    }

    /**
     * Uses the client's userId only when it is positive, otherwise the cached AuthData UserID. It
     * returns -1 when neither is available.
     */
    public int getUserId() {
        SkyClient client = this.session;
        if (client != null) {
            int userId = client.userId;
            if (userId > 0) {
                return userId;
            }
        }

        AuthData authData = this.loginManager.loginCache.authData;
        return authData == null ? -1 : authData.UserID;
    }

    public enum LoginState {
        LOGIN_STATE_NONE,
        LOGIN_STATE_ANONYMOUS,
        LOGIN_STATE_INSTITUTIONAL,
        LOGIN_STATE_NO_PHONE,
        LOGIN_STATE_PHONE
    }

}
