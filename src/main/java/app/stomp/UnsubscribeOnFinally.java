package app.stomp;

import io.reactivex.functions.Action;

/**
 * Unsubscribes a path once the last subscriber of its flow has left.
 */
public final class UnsubscribeOnFinally implements Action {
    public final StompSessionManager manager;
    public final String topicPath;

    public UnsubscribeOnFinally(final StompSessionManager manager, final String topicPath) {
        this.manager = manager;
        this.topicPath = topicPath;
    }

    @Override
    public void run() {
        manager.unsubscribe(topicPath).subscribe();
    }
}
