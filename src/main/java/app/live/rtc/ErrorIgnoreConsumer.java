/*
 * Singleton RxJava consumer whose accept body is empty, so any value it receives is discarded.
 */
package app.live.rtc;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoreConsumer implements Consumer {
    public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer();

    @Override
    public final void accept(Object obj) {
    }
}
