/*
 * Emits FAILED_SERVER_HEARTBEAT on the manager's lifecycle stream, through the client's check
 * listener, when the last heartbeat is overdue.
 */
package app.stomp;

import rtc.api.stomp.dto.LifecycleEvent;

/**
 * Reports a failed server heartbeat when nothing arrived within three heartbeat intervals.
 */
public final class HeartbeatCheckTask implements Runnable {
    public final StompClient client;

    public HeartbeatCheckTask(final StompClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        StompClient stompClient = client;
        if (stompClient.heartbeatInterval > 0) {
            // Example: an interval of 10000 ms at time 100000 gives 70000; a last heartbeat at
            // 65000 is overdue, and one at 75000 is not.
            final long oldestAllowed = System.currentTimeMillis() - stompClient.heartbeatInterval * 3;
            if (stompClient.lastHeartbeat < oldestAllowed) {
                StompClient.CheckListener listener = stompClient.checkListener;
                if (listener != null) {
                    ((Check) listener).manager.lifecycleSubject.onNext(
                            new LifecycleEvent(LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT));
                }
            } else {
                // A passing check moves the stamp to now. On failure the stamp stays as it is, so
                // the next run compares against it again.
                stompClient.lastHeartbeat = System.currentTimeMillis();
            }
        }
    }
}
