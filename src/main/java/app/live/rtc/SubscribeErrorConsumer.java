/*
 * Stateless RxJava consumer whose accept body is empty, so an error given to it is silently
 * discarded.
 */
package app.live.rtc;

import io.reactivex.functions.Consumer;

public final class SubscribeErrorConsumer implements Consumer {
    public static final SubscribeErrorConsumer INSTANCE = new SubscribeErrorConsumer();

    @Override
    public final void accept(Object obj) {
    }
}
