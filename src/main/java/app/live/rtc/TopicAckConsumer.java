/*
 * Singleton RxJava consumer that casts each received item to StompMessage and ignores it
 * afterwards.
 */
package app.live.rtc;

import app.stomp.dto.StompMessage;

import io.reactivex.functions.Consumer;

public final class TopicAckConsumer implements Consumer {
    public static final TopicAckConsumer INSTANCE = new TopicAckConsumer();

    @Override
    public final void accept(Object obj) {
        // ClassCastException results if the item is not a StompMessage.
        StompMessage stompMessage = (StompMessage) obj;
    }
}
