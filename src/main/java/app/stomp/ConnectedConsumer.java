package app.stomp;

import app.stomp.dto.StompMessage;
import io.reactivex.functions.Consumer;
import rtc.api.stomp.dto.LifecycleEvent;

/**
 * CONNECTED marks the session connected; an ERROR frame goes to the lifecycle stream as MESSAGE.
 */
public final class ConnectedConsumer implements Consumer<StompMessage> {
    public final StompSessionManager manager;

    public ConnectedConsumer(final StompSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(StompMessage message) {
        if ("CONNECTED".equals(message.command)) {
            manager.getConnectedSubject().onNext(Boolean.TRUE);
        } else {
            manager.lifecycleSubject.onNext(new LifecycleEvent(LifecycleEvent.Type.MESSAGE, message));
        }
    }
}
