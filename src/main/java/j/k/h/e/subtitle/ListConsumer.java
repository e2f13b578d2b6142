package j.k.h.e.subtitle;

import java.util.List;

import app.callback.Reporter;
import io.reactivex.functions.Consumer;

/**
 * Forwards a received list to the callback, if there is one.
 */
public final class ListConsumer implements Consumer<List> {
    public final Reporter callback;

    /**
     * A null callback makes this a no-op; otherwise the list is passed on as received, even when
     * empty.
     */
    @Override
    public final void accept(List list) {
        Reporter callback = this.callback;
        if (callback != null) {
            callback.onList(list);
        }
    }

    public ListConsumer(Reporter callback) {
        this.callback = callback;
    }
}
