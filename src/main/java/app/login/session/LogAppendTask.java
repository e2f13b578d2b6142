package app.login.session;

import app.util.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class LogAppendTask implements Runnable {
    public final String $key;
    public final String $message;
    public final long $timestamp;

    public LogAppendTask(long j, String str, String str2) {
        this.$timestamp = j;
        this.$key = str;
        this.$message = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long j = this.$timestamp;
        String str = this.$key;
        String str2 = this.$message;
        Intrinsics.checkNotNullParameter(str, "$key");
        Intrinsics.checkNotNullParameter(str2, "$message");
        LoginTimer loginTimer = LoginTimer.instance;
        // Does nothing when no LoginTimer exists or when the timer is disabled.
        if (loginTimer != null) {
            Intrinsics.checkNotNullParameter(str, "key");
            Intrinsics.checkNotNullParameter(str2, "message");
            if (loginTimer.enabled) {
                // Logs the time since startTime and since lastTime, e.g. start 1000, last 1200,
                // now 1500 gives 总计500 and 耗时300ms.
                loginTimer.logBuilder.append(AppUtils2.newBuilderWith("总计").append(j - loginTimer.startTime).append(", [").append(str).append("-耗时").append(j - loginTimer.lastTime).append("ms]: ").append(str2).toString());
                // Moving lastTime here makes the next step measure from this one.
                loginTimer.lastTime = j;
            }
        }
    }
}
