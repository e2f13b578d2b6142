/*
 * Delivers posted events on the MessageChannel's executor with one submitted task per event;
 * whether those tasks run in parallel depends on that executor.
 */
package com.selmetix.lib.messagechannel.processor;

/**
 * 任务队列
 */
public class AsyncPoster implements Runnable, Poster {

    private final PendingPostQueue queue;
    private final MessageChannel messageChannel;

    public AsyncPoster(MessageChannel messageChannel) {
        this.messageChannel = messageChannel;
        queue = new PendingPostQueue();
    }

    //用订阅者和事件获取PendingPost对象并加入队列，然后交给MessageChannel的ExecutorService执行。
    //每次调用enqueue都会提交一次run()，run()每次只处理队列中的一个事件。
    @Override
    public void enqueue(Reception reception, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(reception, event);
        queue.enqueue(pendingPost);
        messageChannel.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        // An empty queue would mean run ran more times than enqueue submitted it; the one-to-one
        // pairing of enqueue and execute should keep that from happening.
        if (pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        messageChannel.invokeSubscriber(pendingPost);
    }

}
