/*
 * Shared RxJava consumer that casts each subscription item to StompMessage and does no other work
 * with it.
 */
package app.live.rtc;

import app.stomp.dto.StompMessage;

import io.reactivex.functions.Consumer;

public final class SubscribeResultConsumer implements Consumer {
    public static final SubscribeResultConsumer INSTANCE = new SubscribeResultConsumer();

    @Override
    public final void accept(Object obj) {
        // A non-StompMessage item raises ClassCastException at this cast.
        StompMessage stompMessage = (StompMessage) obj;
    }
}
