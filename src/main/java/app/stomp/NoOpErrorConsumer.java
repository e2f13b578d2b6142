/*
 * Shared consumer that ignores its item, used to swallow errors from the frame pipeline and from
 * closing the socket.
 */
package app.stomp;

import io.reactivex.functions.Consumer;

/**
 * Empty onError
 */
public final class NoOpErrorConsumer implements Consumer {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(Object it) {
    }
}
