/*
 * Ends the current LoginTimer by calling finish with the given name and type; does nothing when no
 * timer exists.
 */
package app.login.session;

import kotlin.jvm.internal.Intrinsics;

public final class LoginLogTask implements Runnable {
    public final String name;
    public final int type;

    public LoginLogTask(String name, int type) {
        this.name = name;
        this.type = type;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkNotNullParameter(name, "$name");
        LoginTimer loginTimer = LoginTimer.instance;
        if (loginTimer != null) {
            loginTimer.finish(name, type);
        }
    }
}
