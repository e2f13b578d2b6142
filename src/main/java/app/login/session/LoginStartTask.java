/*
 * Starts or continues login timing on the shared LoginTimer.instance, creating a timer when none
 * exists.
 */
package app.login.session;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStartTask implements Runnable {
    public final String name;
    public final int type;

    public LoginStartTask(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkNotNullParameter(name, "$name");
        LoginTimer loginTimer = LoginTimer.instance;
        if (loginTimer != null) {
            if (type < loginTimer.thresholdMs) {
                loginTimer.recordStep(SystemClock.elapsedRealtime(), Intrinsics.stringPlus("进入 ", name));
            } else {
                // For example, thresholdMs 2 and type 3 reach this branch: the old timer logs an
                // interruption and is finished under its own loginName before the new timer
                // replaces it.
                loginTimer.recordStep(SystemClock.elapsedRealtime(), " 被其他登录中断");
                loginTimer.finish(loginTimer.loginName, loginTimer.thresholdMs);
                LoginTimer.instance = new LoginTimer(name, type);
            }
        } else {
            LoginTimer.instance = new LoginTimer(name, type);
        }
    }
}
