package column.detail.ui;

import app.paging.LoadingViewModel;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/** 栏目加载*/
public final class ColumnLoadingConsumer implements Consumer {

    public final ColumnDetailViewModel presenter;

    public ColumnLoadingConsumer(ColumnDetailViewModel column_presenter) {
        this.presenter = column_presenter;
    }

    @Override
    public final void accept(Object obj) {
        LoadingViewModel $it = this.presenter;
        // The Disposable is unused, and every call shows the loading state.
        Disposable it = (Disposable) obj;
        Intrinsics.checkNotNullParameter($it, "this$0");
        $it.showLoadingState();
    }
}
