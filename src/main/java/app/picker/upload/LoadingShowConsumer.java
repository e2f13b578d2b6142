/*
 * RxJava Consumer of the Disposable delivered on subscription. It shows the loading indicator when
 * the context is a LoadingView and ignores the Disposable.
 */
package app.picker.upload;

import android.content.Context;

import app.paging.LoadingView;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class LoadingShowConsumer implements Consumer<Disposable> {
    public final Context context;

    public LoadingShowConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Disposable t) {
        // Pairs with LoadingDismissTask, which calls dismissLoading2 on the same kind of context.
        if (context != null && context instanceof LoadingView) {
            ((LoadingView) context).showLoading2();
        }

    }
}
