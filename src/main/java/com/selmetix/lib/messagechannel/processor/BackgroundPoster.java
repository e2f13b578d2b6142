/*
 * Delivers events one at a time on a single task submitted to the MessageChannel's executor.
 * executorRunning, changed under this object's lock, keeps at most one such task started by
 * enqueue; run keeps draining until the queue stays empty, then clears the flag and exits.
 */
package com.selmetix.lib.messagechannel.processor;

import java.util.logging.Level;

/**
 * 任务队列 FIFO
 */
public final class BackgroundPoster implements Runnable, Poster {

    private final PendingPostQueue queue;
    private final MessageChannel messageChannel;

    private volatile boolean executorRunning;

    public BackgroundPoster(MessageChannel messageChannel) {
        this.messageChannel = messageChannel;
        queue = new PendingPostQueue();
    }

    @Override
    public void enqueue(Reception reception, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(reception, event);
        synchronized (this) {
            //任务加入队列中
            queue.enqueue(pendingPost);
            if (!executorRunning) {
                //标注队列中有任务
                executorRunning = true;
                //执行线程
                messageChannel.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        boolean released = false;
        try {
            try {
                while (true) {
                    //从队列中取出 发送消息
                    PendingPost pendingPost = queue.poll(1000);
                    if (pendingPost == null) {
                        // Rechecking under the lock closes the race with enqueue: an event added
                        // after the first poll is either found by this second poll, or enqueue
                        // runs after the flag is cleared and submits a new task.
                        synchronized (this) {
                            //如果队列中没有任务，就退出线程；有任务就继续发送
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                executorRunning = false;
                                released = true;
                                return;
                            }
                        }
                    }
                    messageChannel.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                messageChannel.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            // Covers an interruption or an exception from a subscriber: the flag is cleared so the
            // next enqueue starts a fresh task.
            if (!released) {
                executorRunning = false;
            }
        }
    }

}
