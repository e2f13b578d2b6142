/*
 * Process-wide logger, reached through the static instance, that formats messages and stack traces
 * and writes them through WLog2 at info level. It uses the application taken from
 * AppContextHolder. tryCatchLog decides for each thread whether a caught throwable is logged or
 * rethrown.
 */
package com.selmetix.log.log1;

import android.os.Looper;
import android.util.Log;

import androidx.annotation.Keep;

import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selmetix.log.log2.WLog2;

import app.context.AppContextHolder;

public final class Logger {
    public static final Logger instance = new Logger();

    public void logWithMessage(String message, Throwable cause) {
        // The stack trace goes on a new line after the message and is indented by two spaces.
        log("ThrowableLog", message + "\n  " + Log.getStackTraceString(cause));
    }

    public void logThrowable(Throwable cause) {
        instance.log("ThrowableLog", Log.getStackTraceString(cause));
    }

    public void logThreadInfo(String name, Throwable cause) {
        // Builds a multi-line block with the class name, the thread name and id, and the process
        // name and pid, and that block comes before the stack trace.
        String msg = "当前className :" + name + "\n当前线程name：" + Thread.currentThread().getName() + "\n当前线程id：" + Thread.currentThread().getId() + "\n当前进程名称：" + ProcessUtils.getCurrentProcessName() + "\n当前进程id：" + android.os.Process.myPid();
        logWithMessage(msg, cause);
    }

    public void log(String className, String msg) {
        WLog2.log(AppContextHolder.application, WLog2.LogLevel.M_INFO, className, msg);
    }

    @Deprecated
    public void logDeprecated(String className, String msg) {
        WLog2.log(AppContextHolder.application, WLog2.LogLevel.M_INFO, className, msg);
    }

    /*
     * Off the main thread the throwable is rethrown unless it comes from a coroutine worker;
     * otherwise it is only logged.
     */
    @Keep
    public void tryCatchLog(String className, Throwable cause) throws Throwable {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // this is not the main thread
            StackTraceElement[] stackTrace = cause.getStackTrace();
            // A throwable with no frames cannot be matched to a coroutine worker, so it skips the
            // loop and is rethrown.
            boolean noStackTrace = stackTrace == null || stackTrace.length == 0;
            if (!noStackTrace) {
                for (StackTraceElement stackTraceElement : stackTrace) {
                    // A matching frame anywhere in the trace is enough; the first match logs once
                    // and returns without rethrowing.
                    if (StringUtils.equals(stackTraceElement.getFileName(), "CoroutineScheduler.kt")) {
                        logThreadInfo(className, cause);
                        return;
                    }
                }
            }
            throw cause;
        }
        logThreadInfo(className, cause);
    }
}
