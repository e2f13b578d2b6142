package app.stomp;

import app.stomp.dto.StompMessage;
import io.reactivex.functions.Predicate;

/**
 * Lets the server's CONNECTED and ERROR frames through to ConnectedConsumer.
 */
public final class ConnectedFrameFilter implements Predicate<StompMessage> {
    public static final ConnectedFrameFilter INSTANCE = new ConnectedFrameFilter();

    @Override
    public boolean test(StompMessage message) {
        return "CONNECTED".equals(message.command) || "ERROR".equals(message.command);
    }
}
