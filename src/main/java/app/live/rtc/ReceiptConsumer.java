/*
 * RxJava consumer shared as INSTANCE that casts each delivered item to StompMessage and takes no
 * further action.
 */
package app.live.rtc;

import app.stomp.dto.StompMessage;

import io.reactivex.functions.Consumer;

public final class ReceiptConsumer implements Consumer {
    public static final ReceiptConsumer INSTANCE = new ReceiptConsumer();

    @Override
    public final void accept(Object obj) {
        // The cast throws ClassCastException for any item that is not a StompMessage.
        StompMessage stompMessage = (StompMessage) obj;
    }
}
