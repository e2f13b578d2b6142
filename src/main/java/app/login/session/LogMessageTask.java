/*
 * Forwards a step message and its time to recordStep on the current LoginTimer; when no timer
 * exists the message is dropped without error.
 */
package app.login.session;

import kotlin.jvm.internal.Intrinsics;

public final class LogMessageTask implements Runnable {
    public final long time;
    public final String message;

    public LogMessageTask(long time, String message) {
        this.time = time;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkNotNullParameter(message, "$message");
        LoginTimer loginTimer = LoginTimer.instance;
        if (loginTimer != null) {
            loginTimer.recordStep(time, message);
        }
    }
}
