/*
 * Chooses the background scheduler: a bounded shared pool on devices whose manufacturer matches
 * the check below, and Rx's io scheduler elsewhere.
 */
package app.base.thread;

import android.os.Build;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class ThreadPools {

    public static int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 CPUs there are 8 core threads, and up to 16 once the 64-slot queue fills. Extra
     * threads exit after 60 s idle, and tasks arriving when everything is full are dropped
     * silently.
     */
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            cpuCount * 2,
            cpuCount * 4,
            60,
            TimeUnit.SECONDS,
            new LinkedBlockingDeque<>(cpuCount * 16),
            new ThreadPoolExecutor.DiscardPolicy());

    public static Scheduler getScheduler() {
        // Only manufacturers containing "huawei" use this pool. All others get Schedulers.io().
        if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
            return Schedulers.from(executor);
        }
        return Schedulers.io();
    }
}
