/*
 * An RxJava Consumer for the Disposable given at subscription time; each call puts the view model
 * into its loading state unconditionally.
 */
package column.detail.ui;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/** 栏目加载*/
public final class ColumnLoadingConsumer implements Consumer {

    public final ColumnDetailViewModel presenter;

    public ColumnLoadingConsumer(ColumnDetailViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Disposable it = (Disposable) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.showLoadingState();
    }
}
