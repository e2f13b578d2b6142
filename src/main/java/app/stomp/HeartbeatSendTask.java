/*
 * Sends one heartbeat, a bare CRLF frame, on the manager's connection once the connected flag is
 * true, then schedules the next run.
 */
package app.stomp;

import app.stomp2.BaseStompClient;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Sends a heartbeat once the connection is established and schedules the next one.
 */
public final class HeartbeatSendTask implements Runnable {
    public final StompClient client;

    public HeartbeatSendTask(final StompClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        StompClient stompClient = this.client;
        StompSessionManager manager = ((SessionListener) stompClient.listener).manager;
        Completable completable = ((BaseStompClient) manager.connector).sendMessage("\r\n");
        Observable<Boolean> connectedStream = manager.getConnectedSubject().filter(TruePredicate.INSTANCE);
        // startWith holds the send until the connected subject first emits true; if the flag is
        // already true, the send follows at once.
        Completable heartbeat = completable.startWith(connectedStream.firstElement().ignoreElement());
        // Send errors are dropped.
        heartbeat.onErrorComplete().subscribe();
        stompClient.scheduleNext();
    }
}
