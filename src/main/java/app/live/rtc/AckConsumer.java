/*
 * RxJava consumer shared through INSTANCE: it casts each item to StompMessage and takes no other
 * action on it.
 */
package app.live.rtc;

import app.stomp.dto.StompMessage;

import io.reactivex.functions.Consumer;

public final class AckConsumer implements Consumer {
    public static final AckConsumer INSTANCE = new AckConsumer();

    @Override
    public final void accept(Object obj) {
        // Any item that is not a StompMessage throws ClassCastException here.
        StompMessage stompMessage = (StompMessage) obj;
    }
}
