package app.login.session;

import kotlin.jvm.internal.Intrinsics;

public final class LogMessageTask implements Runnable {
    public final long $time;
    public final String $message;

    public LogMessageTask(long j, String str) {
        this.$time = j;
        this.$message = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long j = this.$time;
        String str = this.$message;
        Intrinsics.checkNotNullParameter(str, "$message");
        // Records the step on the current timer. It is dropped when no timer has been started.
        LoginTimer loginTimer = LoginTimer.instance;
        if (loginTimer != null) {
            loginTimer.recordStep(j, str);
        }
    }
}
