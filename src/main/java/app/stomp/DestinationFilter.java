/*
 * Keeps only parsed STOMP frames whose destination header equals one topic path exactly, e.g.
 * /topic/a matches /topic/a but not /topic/a/b; frames without that header are dropped.
 */
package app.stomp;

import java.util.Objects;

import app.stomp.dto.StompMessage;

public final class DestinationFilter implements io.reactivex.functions.Predicate<Object> {
    public final StompSessionManager manager;
    public final String topicPath;

    public DestinationFilter(final StompSessionManager manager, final String topicPath) {
        this.manager = manager;
        this.topicPath = topicPath;
    }

    @Override
    public final boolean test(Object it) {
        StompMessage message = (StompMessage) it;
        // Throws if the manager's placeholder is null, which ends the stream with an error.
        Objects.requireNonNull(manager.placeholder);
        String destination = message.findHeader("destination");
        return destination == null ? false : topicPath.equals(destination);
    }
}
