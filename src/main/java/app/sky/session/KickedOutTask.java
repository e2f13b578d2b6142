/*
 * Signs the user out after a kick-out. Listeners are told of the logout and the kick, and the
 * queued connect task and plugins are released. The login controller and cache are cleared and the
 * stored auth data is removed. The SKY network is reported as down, and deferred startup work at
 * levels 2 and 3 is cancelled.
 */
package app.sky.session;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;

import app.launcher.AppLauncher;
import app.login.keepalive.SkyClient;
import app.sky.session.keepalive.listener.SessionListener;
import app.login.session.LoginCache;
import app.login.session.LoginController;
import app.login.session.LoginTimer;
import app.store.LiteCache;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class KickedOutTask implements Runnable {

    public final SkyProcessor processor;
    public final int type;
    public final int code;
    public final SkyClient client;

    @Override
    public final void run() {
        SkyProcessor $this = this.processor;
        int kickedType = type;
        int kickedCode = code;
        SkyClient client = this.client;
        LoginTimer.logInfo("onKickedOut 被踢出登录，来自type = " + kickedType + " code=" + kickedCode);
        // Each listener gets onLogout before onKickedOut, with the type and code passed through
        // unchanged.
        for (SessionListener sessionListener : $this.listeners) {
            sessionListener.onLogout(client);
            sessionListener.onKickedOut(kickedType, kickedCode);
        }
        // Removes any connect task queued on the handler, so it does not run after sign-out.
        $this.handler.removeCallbacks($this.connectTask);
        $this.releasePlugins();
        LoginController loginController = $this.loginManager;
        // Both flags are cleared, so the controller reports neither a connect in progress nor a
        // logged-in user.
        loginController.connecting = false;
        loginController.loggedIn = false;
        loginController.loginState = -2;
        LoginCache loginCache = loginController.loginCache;
        // Drops the last login attempt's code, meta, callback and client from the cache.
        loginCache.lastCode = -1;
        loginCache.lastMeta = null;
        loginCache.lastCallback = null;
        loginCache.lastClient = null;
        // Deletes the persisted login_auth_data entry as well as the in-memory state above.
        LiteCache.remove("login_auth_data");
        Logger logger = Logger.instance;
        logger.log("sky_connect", " >>> 登出");
        $this.requestLimiter.reportNetwork("SKY", -100);
        AppLauncher appLauncher = AppLauncher.Companion.getInstance();
        logger.log("appLauncher", " 取消初始化 level=2 移除LEVEL_2, LEVEL_3任务");
        // The first list is empty and the second holds levels 2 and 3, matching the log line
        // above.
        appLauncher.runLazyWorkers(new ArrayList(), CollectionsKt.listOf(new Integer[]{2, 3}));
    }

    public KickedOutTask(SkyProcessor processor, int type, int code, SkyClient client) {
        this.processor = processor;
        this.type = type;
        this.code = code;
        this.client = client;
    }
}
