package j.k.h.e.subtitle;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Subscription hook of the caption list; nothing happens when the subscription starts.
 */
public final class SubscribeConsumer implements Consumer<Disposable> {
    public final CaptionList owner;

    /**
     * Takes no action on subscribe; the disposable is not kept, so it cannot be disposed through
     * this hook.
     */
    @Override
    public final void accept(Disposable disposable) {
    }

    public SubscribeConsumer(CaptionList owner) {
        this.owner = owner;
    }
}
