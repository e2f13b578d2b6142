/*
 * Shows an emitted list of live results in the presenter's SearchHistoryView without touching the
 * stored history.
 */
package live.search.history;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ListDisplayConsumer implements Consumer {
    public final SearchHistoryPresenter presenter;

    public ListDisplayConsumer(SearchHistoryPresenter searchHistoryPresenter) {
        this.presenter = searchHistoryPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        SearchHistoryPresenter searchHistoryPresenter = this.presenter;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(searchHistoryPresenter, "this$0");
        SearchHistoryView searchHistoryView = (SearchHistoryView) searchHistoryPresenter.value;
        // A null list fails this check, so showLiveResults is never called with null.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        searchHistoryView.showLiveResults(list);
    }
}
