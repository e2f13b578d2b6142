/*
 * Renders history read from cache: stores the emitted list as the presenter's history and shows it
 * through the presenter's view.
 */
package live.search.history;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * 缓存渲染
 */
public final class CachedListConsumer implements Consumer {
    public final SearchHistoryPresenter presenter;

    public CachedListConsumer(SearchHistoryPresenter searchHistoryPresenter) {
        this.presenter = searchHistoryPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        SearchHistoryPresenter searchHistoryPresenter = this.presenter;
        List<String> list = (List) obj;
        Intrinsics.checkNotNullParameter(searchHistoryPresenter, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // History is set first so that a later merge builds on the list being shown. The
        // presenter's value is cast to SearchHistoryView, so it must hold that type.
        searchHistoryPresenter.history = list;
        SearchHistoryView searchHistoryView = (SearchHistoryView) searchHistoryPresenter.value;
        searchHistoryView.showHistory(list);
    }
}
