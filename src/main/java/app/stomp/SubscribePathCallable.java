/*
 * Builds the SUBSCRIBE send for one path each time a deferred subscription runs. Each call stores
 * a fresh UUID as the path's id in the manager's subscriptionIds, then sends the frame with id,
 * destination, ack auto and the caller's headers. On a send error it runs UnsubscribeOnError for
 * that path. A path already in the map returns an already completed Completable, so repeat
 * subscribes send nothing.
 */
package app.stomp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import app.stomp.dto.StompHeader;
import app.stomp.dto.StompMessage;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;

/**
 * Sends SUBSCRIBE for a path once, under a new subscription id; a failed send unsubscribes it.
 */
public final class SubscribePathCallable implements Callable<CompletableSource> {
    public final StompSessionManager manager;
    public final String topicPath;
    public final List<StompHeader> headers;

    public SubscribePathCallable(final StompSessionManager manager, final String topicPath, final List<StompHeader> headers) {
        this.manager = manager;
        this.topicPath = topicPath;
        this.headers = headers;
    }

    @Override
    public CompletableSource call() {
        // Created on the first subscribe.
        if (manager.subscriptionIds == null) {
            manager.subscriptionIds = new ConcurrentHashMap<>();
        }
        if (manager.subscriptionIds.containsKey(topicPath)) {
            return Completable.complete();
        }
        String id = UUID.randomUUID().toString();
        // The id is stored before the send, so a later call for the same path returns complete at
        // once.
        manager.subscriptionIds.put(topicPath, id);
        List<StompHeader> frameHeaders = new ArrayList<>();
        frameHeaders.add(new StompHeader("id", id));
        frameHeaders.add(new StompHeader("destination", topicPath));
        // With ack auto, the server does not wait for client acknowledgements.
        frameHeaders.add(new StompHeader("ack", "auto"));
        if (headers != null) {
            frameHeaders.addAll(headers);
        }
        return manager.send(new StompMessage("SUBSCRIBE", frameHeaders, null))
                .doOnError(new UnsubscribeOnError(manager, topicPath));
    }
}
