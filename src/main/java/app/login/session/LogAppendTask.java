/*
 * Appends one timed step line to the current LoginTimer's log when a timer exists and is enabled,
 * then moves the timer's lastTime to this step.
 */
package app.login.session;

import app.util.AppUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class LogAppendTask implements Runnable {
    public final String key;
    public final String message;
    public final long timestamp;

    public LogAppendTask(long timestamp, String key, String message) {
        this.timestamp = timestamp;
        this.key = key;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(message, "$message");
        LoginTimer loginTimer = LoginTimer.instance;
        if (loginTimer != null) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(message, "message");
            if (loginTimer.enabled) {
                // For startTime 1000, lastTime 1200 and timestamp 1500 the appended text reads
                // 总计500, [key-耗时300ms]: message.
                loginTimer.logBuilder.append(AppUtils2.newBuilderWith("总计").append(timestamp - loginTimer.startTime).append(", [").append(key).append("-耗时").append(timestamp - loginTimer.lastTime).append("ms]: ").append(message).toString());
                // Updating lastTime makes the next step's 耗时 measure from this step.
                loginTimer.lastTime = timestamp;
            }
        }
    }
}
