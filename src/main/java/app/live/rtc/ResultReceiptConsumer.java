/*
 * Stateless RxJava consumer, reached via INSTANCE, that accepts an item by casting it to
 * StompMessage and nothing more.
 */
package app.live.rtc;

import app.stomp.dto.StompMessage;

import io.reactivex.functions.Consumer;

public final class ResultReceiptConsumer implements Consumer {
    public static final ResultReceiptConsumer INSTANCE = new ResultReceiptConsumer();

    @Override
    public final void accept(Object obj) {
        // Items of any other type throw ClassCastException at this cast.
        StompMessage stompMessage = (StompMessage) obj;
    }
}
