/*
 * Delivers events on the thread of the given Looper by draining a queue inside handleMessage.
 * enqueue adds the event and, when no drain is pending, sends one empty Message; handlerActive,
 * set under this object's lock, keeps that to one pending message. Each drain is capped by
 * maxMillisInsideHandleMessage so a long queue does not hold the looper thread.
 */
package com.selmetix.lib.messagechannel.processor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 队列消息
 */
public class HandlerPoster extends Handler implements Poster {

    private final PendingPostQueue queue;
    private final int maxMillisInsideHandleMessage;
    private final MessageChannel messageSender;
    private boolean handlerActive;

    public HandlerPoster(MessageChannel messageSender, Looper looper, int maxMillisInsideHandleMessage) {
        super(looper);
        this.messageSender = messageSender;
        this.maxMillisInsideHandleMessage = maxMillisInsideHandleMessage;
        queue = new PendingPostQueue();
    }

    @Override
    public void enqueue(Reception reception, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(reception, event);
        synchronized (this) {
            //取出事件 存入队列中
            queue.enqueue(pendingPost);
            if (!handlerActive) {
                handlerActive = true;
                sendMessage(obtainMessage());
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                //取出队列中的消息
                PendingPost pendingPost = queue.poll();
                if (pendingPost == null) {
                    // The second poll under the lock pairs with enqueue: an event added before
                    // handlerActive is cleared is found here, and one added after sends a new
                    // Message.
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            //队列的事件为空则退出循环
                            handlerActive = false;
                            return;
                        }
                    }
                }
                //发送消息
                messageSender.invokeSubscriber(pendingPost);

                long timeInMethod = SystemClock.uptimeMillis() - started;
                // Checked after each event, so at least one event runs even if it alone exceeds
                // the cap. With a cap of 10 and events of 4 ms each, the third ends at 12 ms, a
                // new Message is sent, and the rest wait behind other looper work.
                if (timeInMethod >= maxMillisInsideHandleMessage) {
                    sendMessage(obtainMessage());
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // If invokeSubscriber throws, rescheduled is still false, so handlerActive is cleared
            // and the next enqueue restarts delivery.
            handlerActive = rescheduled;
        }
    }

}
