/*
 * RxJava consumer with an empty accept; passing it as an error callback stops an error from going
 * unhandled.
 */
package app.live.rtc;

import io.reactivex.functions.Consumer;

public final class ErrorNoopConsumer implements Consumer {
    public static final ErrorNoopConsumer INSTANCE = new ErrorNoopConsumer();

    @Override
    public final void accept(Object obj) {
    }
}
