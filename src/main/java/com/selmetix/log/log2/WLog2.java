package com.selmetix.log.log2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.File;

import app.context.AppContextHolder;
import app.log.file.LogWriter;

/**
 * File log of the login SDK and the security checks: each entry goes to logcat and, through
 * LogWriter on a writer thread, to a file named by the caller under one directory a day in
 * {@link #getLogTopDir}. With ENABLE_OPTIMIZE_LOG, entries are buffered and written in batches.
 */
public final class WLog2 {

    public static boolean ENABLE_OPTIMIZE_LOG = true;

    private static LogLevel minLevel = LogLevel.M_INFO;
    private static Handler handler;

    public enum LogLevel {
        M_DEBUG("D"), M_INFO("I"), M_WARN("W"), M_ERROR("E");

        private final String tag;

        LogLevel(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }

    private WLog2() {
    }

    public static void init(Context context, LogLevel level) {
        minLevel = level;
        // LogWriteTask writes under the application's folder: kept here, before CommonInitializer runs
        if (AppContextHolder.application == null) {
            AppContextHolder.application = (Application) context.getApplicationContext();
        }
        handler();
    }

    public static File getLogTopDir(Context context) {
        File base = context.getExternalFilesDir(null);
        return new File(base != null ? base : context.getFilesDir(), "wlog");
    }

    public static void log(Context context, LogLevel level, String fileName, String msg) {
        write(level, fileName, msg, ENABLE_OPTIMIZE_LOG);
    }

    /** An entry with no context at hand. */
    public static void log(LogLevel level, String fileName, String msg) {
        write(level, fileName, msg, ENABLE_OPTIMIZE_LOG);
    }

    /** Written at once, not buffered. */
    public static void logNotOptimize(String fileName, String msg) {
        write(LogLevel.M_INFO, fileName, msg, false);
    }

    private static void write(LogLevel level, String fileName, String msg, boolean buffered) {
        if (level.ordinal() < minLevel.ordinal() || msg == null) {
            return;
        }
        Log.println(Log.DEBUG + level.ordinal(), fileName, msg);
        LogWriter.postLog(handler(), fileName, level, msg, System.currentTimeMillis(), buffered);
    }

    private static synchronized Handler handler() {
        // A new log thread when there is none or the last one has ended.
        if (handler == null || !handler.getLooper().getThread().isAlive()) {
            HandlerThread thread = new HandlerThread("WLog2");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
