package app.agreement2;

import com.blankj.utilcode.util.AppUtils;

import app.login2.LoginHelper;

/**
 * Signs out through LoginHelper (session id, auto-login entry in memory and cache, session) before
 * relaunchApp(true). That call ends the process, so it must stay last.
 */
public final class LogoutRunnable implements Runnable {
    public final static LogoutRunnable instance = new LogoutRunnable();
    @Override
    public final void run() {
        LoginHelper.INSTANCE.logout();
        AppUtils.relaunchApp(true);
    }
}
