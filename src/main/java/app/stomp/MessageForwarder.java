/*
 * Pushes each parsed frame into the manager's message subject, so the topic flows filtered from it
 * see the frame.
 */
package app.stomp;

import app.stomp.dto.StompMessage;

import io.reactivex.functions.Consumer;

public final class MessageForwarder implements Consumer {
    public final StompSessionManager manager;

    public MessageForwarder(final StompSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object it) {
        manager.getMessageSubject().onNext((StompMessage) it);
    }
}
