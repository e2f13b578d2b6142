/*
 * Reacts to the socket's lifecycle events for a StompSessionManager. On OPENED it sends a CONNECT
 * frame and forwards OPENED to the manager's lifecycle subject only after that send completes.
 * CLOSED calls disconnect, ERROR is forwarded at once, and other event types are dropped.
 */
package app.stomp;

import java.util.ArrayList;
import java.util.List;

import app.stomp.dto.StompHeader;
import app.stomp.dto.StompMessage;
import app.stomp2.BaseStompClient;
import io.reactivex.functions.Consumer;
import rtc.api.stomp.dto.LifecycleEvent;

/**
 * Follows the socket: once it opens, sends CONNECT with the session's headers and then passes
 * OPENED on; a close ends the session; an error is passed on.
 */
public final class CheckRunner implements Consumer<LifecycleEvent> {
    public final StompSessionManager manager;
    public final List<StompHeader> headers;

    public CheckRunner(final StompSessionManager manager, final List<StompHeader> headers) {
        this.manager = manager;
        this.headers = headers;
    }

    @Override
    public void accept(LifecycleEvent event) {
        switch (event.type) {
            // If the CONNECT send fails, the error goes to NoOpErrorConsumer and OPENED is never
            // forwarded.
            case OPENED:
                List<StompHeader> frameHeaders = new ArrayList<>();
                frameHeaders.add(new StompHeader("accept-version", "1.1,1.2"));
                // The value is "client send, expected server" in milliseconds: sendInterval 10000
                // and heartbeatInterval 0 give "10000,0". StompClient.handshake later raises these
                // to the server's reply.
                frameHeaders.add(new StompHeader("heart-beat", manager.stompClient.sendInterval + "," + manager.stompClient.heartbeatInterval));
                // Caller headers go after the two defaults; null adds none.
                if (headers != null) {
                    frameHeaders.addAll(headers);
                }
                ((BaseStompClient) manager.connector).sendMessage(new StompMessage("CONNECT", frameHeaders, null).toText(false))
                        .subscribe(() -> manager.lifecycleSubject.onNext(event), NoOpErrorConsumer.INSTANCE);
                break;
            case CLOSED:
                manager.disconnect();
                break;
            case ERROR:
                manager.lifecycleSubject.onNext(event);
                break;
            default:
        }
    }
}
