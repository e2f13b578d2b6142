package app.login.session;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStartTask implements Runnable {
    public final String $name;
    public final int $type;

    public LoginStartTask(int i, String str) {
        this.$type = i;
        this.$name = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$type;
        String str = this.$name;
        Intrinsics.checkNotNullParameter(str, "$name");
        LoginTimer loginTimer = LoginTimer.instance;
        if (loginTimer != null) {
            // A type below thresholdMs is logged as a step inside the running login.
            if (i < loginTimer.thresholdMs) {
                loginTimer.recordStep(SystemClock.elapsedRealtime(), Intrinsics.stringPlus("进入 ", str));
            } else {
                loginTimer.recordStep(SystemClock.elapsedRealtime(), " 被其他登录中断");
                loginTimer.finish(loginTimer.loginName, loginTimer.thresholdMs);
                LoginTimer.instance = new LoginTimer(str, i);
            }
        } else {
            // No timer exists yet, so one is started.
            LoginTimer.instance = new LoginTimer(str, i);
        }
    }
}
