/*
 * RxJava Consumer that takes a subscription's Disposable, ignores it, and calls setLoading(true)
 * on the loader. LoadingResetAction sets the flag back to false.
 */
package j.k.h.e.t.click;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LoadingSetAction implements Consumer<Disposable> {
    public final AnchorListLoader loader;

    public LoadingSetAction(AnchorListLoader loader) {
        this.loader = loader;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Disposable disposable) {
        this.loader.setLoading(true);
    }
}
