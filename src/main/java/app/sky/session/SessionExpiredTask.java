/*
 * Handles an expired session by running one automatic login with a new client, then posting its
 * result code to the UI thread. There SessionCallbackTask decides what follows from that code.
 */
package app.sky.session;

import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.sky.SkyProcessor;

import app.login.session.LoginTimer;

public final class SessionExpiredTask implements Runnable {

    public final SkyProcessor processor;

    @Override
    public final void run() {
        SkyProcessor processor = this.processor;
        LoginTimer.logInfo("onUpdateSession session 失效，重新登录");
        // The login runs on this task's thread; only the resulting code crosses to the UI thread.
        int autoLoginOnce = processor.loginManager.autoLoginOnce(processor.createSkyClient());
        ThreadUtils.runOnUiThread(new SessionCallbackTask(processor, autoLoginOnce));
    }

    public SessionExpiredTask(SkyProcessor processor) {
        this.processor = processor;
    }
}
