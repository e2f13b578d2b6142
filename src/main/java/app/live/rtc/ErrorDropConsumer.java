/*
 * Stateless RxJava consumer that accepts any item, including a Throwable, and does nothing with
 * it.
 */
package app.live.rtc;

import io.reactivex.functions.Consumer;

public final class ErrorDropConsumer implements Consumer {
    public static final ErrorDropConsumer INSTANCE = new ErrorDropConsumer();

    @Override
    public final void accept(Object obj) {
    }
}
