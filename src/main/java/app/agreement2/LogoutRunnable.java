package app.agreement2;

import com.blankj.utilcode.util.AppUtils;
import com.selmetix.sky.SkyProcessor;

import app.login.widget.LoginLog;
import app.login.session2.LoginApi;
import app.login.session2.LoginParams;
import app.module.session.account.LoginStore;
import app.module.session.account.UserSession;
import app.store.LiteCache;

/**
 * Clears the current user, the login params and the cached auto-login entry, and resets the
 * session before relaunchApp(true). That call ends the process, so it must stay last.
 */
public final class LogoutRunnable implements Runnable {
    public final static LogoutRunnable instance = new LogoutRunnable();
    @Override
    public final void run() {
        LoginLog.log(" logout 用户登出");
        int status = LoginApi.status;
        UserSession session = UserSession.instance;
        UserSession.currentUser = null;
        LoginStore.params = new LoginParams();
        LiteCache.remove("AUTO_LOGIN_INFO_KEY");
        SkyProcessor.InstanceHolder.instance.resetSession(0, 0);
        AppUtils.relaunchApp(true);
    }
}
