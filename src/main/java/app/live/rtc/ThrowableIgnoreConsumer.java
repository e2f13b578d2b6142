/*
 * Stateless RxJava consumer with an empty accept, so any Throwable or other value given to it is
 * dropped.
 */
package app.live.rtc;

import io.reactivex.functions.Consumer;

public final class ThrowableIgnoreConsumer implements Consumer {
    public static final ThrowableIgnoreConsumer INSTANCE = new ThrowableIgnoreConsumer();

    @Override
    public final void accept(Object obj) {
    }
}
