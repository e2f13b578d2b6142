package com.selmetix.lib.utils.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main-thread posting and a shared worker pool for background tasks.
 */
public final class ThreadUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    /** Runs at once on the main thread, else posts there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        POOL.execute(runnable);
    }

    /**
     * Work for the pool: doInBackground runs on a worker, its result or error is handed to
     * onSuccess / onFail on the main thread.
     */
    public abstract static class SimpleTask<T> implements Runnable {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onFail(Throwable t) {
            t.printStackTrace();
        }

        @Override
        public void run() {
            try {
                final T result = doInBackground();
                runOnUiThread(() -> onSuccess(result));
            } catch (final Throwable t) {
                runOnUiThread(() -> onFail(t));
            }
        }
    }

    /** A task whose result needs no handling on the main thread. */
    public abstract static class BackgroundTask<T> extends SimpleTask<T> {

        @Override
        public void onSuccess(T result) {
        }
    }
}
