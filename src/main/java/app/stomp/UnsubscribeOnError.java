/*
 * Consumer that ignores its item, unsubscribes the manager from one topic, and starts that
 * completable without waiting for it or handling its outcome.
 */
package app.stomp;

import io.reactivex.functions.Consumer;

public final class UnsubscribeOnError implements Consumer {
    public final StompSessionManager manager;
    public final String topicPath;

    public UnsubscribeOnError(final StompSessionManager manager, final String topicPath) {
        this.manager = manager;
        this.topicPath = topicPath;
    }

    @Override
    public final void accept(Object it) {
        manager.unsubscribe(topicPath).subscribe();
    }
}
