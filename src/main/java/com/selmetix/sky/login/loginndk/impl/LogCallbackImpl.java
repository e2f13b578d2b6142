/*
 * Collects native log lines into a shared buffer and schedules one delayed flush task for each
 * burst of logging.
 */
package com.selmetix.sky.login.loginndk.impl;

import com.selmetix.sky.login.loginndk.callback.ILogCallback;

import app.store.TaskExecutor;
import j.k.k.login.log.callback.LogFlushTask;

import java.util.concurrent.atomic.AtomicBoolean;

public class LogCallbackImpl implements ILogCallback {

    public AtomicBoolean lockFlag = new AtomicBoolean(false);

    public StringBuilder logger = new StringBuilder();

    private final Runnable delayLogTask = new LogFlushTask(this);

    @Override
    public int log(int level, String log) {
        // Levels 5 and above are dropped and still report 0 to the native caller.
        if(level >= 5)
            return 0;
        String msg = "level: " + level + ", message: " + log + "\n";
        logger.append(msg);
        // Only the call that finds the flag clear schedules the flush one second later; later
        // calls just append to logger until the flag is cleared again.
        if (lockFlag.get() == false){
            lockFlag.set(true);
            TaskExecutor.postDelayed(delayLogTask, 1000L);
        }
        return 0;
    }
}
