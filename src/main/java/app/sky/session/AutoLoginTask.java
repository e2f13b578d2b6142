/*
 * Performs the background automatic login at app start. It logs the start, then runs safeLogin
 * with a new client. If that fails while cached auth data exists, it puts the login controller
 * into a connecting, offline state and records the login meta as pending. A closing log task marks
 * the end.
 */
package app.sky.session;

import android.os.SystemClock;

import com.selmetix.sky.SkyProcessor;

import app.login.keepalive.SkyClient;
import app.login.session.AuthCallback;
import app.login.session.LoginController;
import app.login.session.LoginLogTask;
import app.login.session.LoginStartTask;
import app.login.state.Store;
import app.store.TaskExecutor;
import app.util.AppUtils2;

public final class AutoLoginTask implements Runnable {

    public final SkyProcessor processor;
    public final Store loginMeta;
    public final AuthCallback callback;

    @Override
    public final void run() {
        SkyProcessor processor = this.processor;
        Store loginMeta = this.loginMeta;
        AuthCallback authCallback = this.callback;
        LoginController loginController = processor.loginManager;
        SkyClient client = processor.createSkyClient();
        TaskExecutor.execute(new LoginStartTask(4, "启动时后台自动登录autoLoginForAppStart"));
        // A negative result counts as failure; zero or positive results skip the offline fallback.
        int safeLogin = loginController.safeLogin(client, loginMeta, authCallback);
        // With no cached auth data, the controller stays as safeLogin left it.
        if (safeLogin < 0 && loginController.loginCache.authData != null) {
            loginController.connecting = true;
            AppUtils2.postEvent(SystemClock.elapsedRealtime(), "未登录成功，设置离线登录状态, 等待网络连接");
            // Stores loginMeta as the pending login in the login cache.
            loginController.loginCache.updatePendingLogin(loginMeta);
        }
        TaskExecutor.execute(new LoginLogTask("启动时后台自动登录autoLoginForAppStart", 4));
    }

    public AutoLoginTask(SkyProcessor processor, Store loginMeta, AuthCallback callback) {
        this.processor = processor;
        this.loginMeta = loginMeta;
        this.callback = callback;
    }
}
