/*
 * Rx consumer that discards every value, shared as a single instance.
 */
package j.k.h.d.live.category;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {

    public static final NoOpConsumer instance = new NoOpConsumer();

    @Override
    public final void accept(Object o) {
    }
}
