/*
 * Refreshes the history after a change: the emitted list replaces the presenter's history and is
 * shown through its SearchHistoryView.
 */
package live.search.history;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * 历史检索刷新回调
 */
public final class HistoryRefreshConsumer implements Consumer {
    public final SearchHistoryPresenter presenter;

    public HistoryRefreshConsumer(SearchHistoryPresenter searchHistoryPresenter) {
        this.presenter = searchHistoryPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        SearchHistoryPresenter searchHistoryPresenter = this.presenter;
        List<String> list = (List) obj;
        Intrinsics.checkNotNullParameter(searchHistoryPresenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // Setting history before showing keeps the stored list and the shown one the same, and the
        // next merge starts from it.
        searchHistoryPresenter.history = list;
        SearchHistoryView searchHistoryView = (SearchHistoryView) searchHistoryPresenter.value;
        searchHistoryView.showHistory(list);
    }
}
