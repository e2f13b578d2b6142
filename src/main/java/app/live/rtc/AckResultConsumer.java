/*
 * Stateless RxJava consumer, reached via INSTANCE, which casts each received item to StompMessage
 * and otherwise does nothing with it.
 */
package app.live.rtc;

import app.stomp.dto.StompMessage;

import io.reactivex.functions.Consumer;

public final class AckResultConsumer implements Consumer {
    public static final AckResultConsumer INSTANCE = new AckResultConsumer();

    @Override
    public final void accept(Object obj) {
        // A non-StompMessage item fails here with ClassCastException.
        StompMessage stompMessage = (StompMessage) obj;
    }
}
