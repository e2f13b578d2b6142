/*
 * Runs tasks one at a time, in posting order, on a single HandlerThread started when the class
 * loads. execute and post do the same thing; postDelayed queues a task after a delay in
 * milliseconds.
 */
package app.store;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread on which the login and log tasks run in order.
 */
public final class TaskExecutor {

    public static final HandlerThread handlerThread;

    private static final Handler handler;

    static {
        handlerThread = new HandlerThread("TaskExecutor");
        // The thread is started before getLooper is called, since getLooper waits for the looper
        // of a started thread.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    private TaskExecutor() {
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void execute(Runnable task) {
        handler.post(task);
    }

    public static void post(Runnable task) {
        handler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
