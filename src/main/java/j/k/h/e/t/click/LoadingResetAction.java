/*
 * RxJava Action that clears the loader's loading flag with setLoading(false); it pairs with
 * LoadingSetAction.
 */
package j.k.h.e.t.click;

import io.reactivex.functions.Action;

public final class LoadingResetAction implements Action {
    public final AnchorListLoader loader;

    public LoadingResetAction(AnchorListLoader loader) {
        this.loader = loader;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        this.loader.setLoading(false);
    }
}
