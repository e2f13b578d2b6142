/*
 * Shows the hot words from a LiveHotWordsResult as search hints in the presenter's
 * SearchHistoryView, leaving the stored history untouched.
 */
package live.search.history;

import com.selmetix.lib.active.live.api.LiveHotWordsResult;

import java.util.List;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * 热词刷新回调
 */
public final class HotWordsConsumer implements Consumer {
    public final SearchHistoryPresenter presenter;

    public HotWordsConsumer(SearchHistoryPresenter searchHistoryPresenter) {
        this.presenter = searchHistoryPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        SearchHistoryPresenter searchHistoryPresenter = this.presenter;
        LiveHotWordsResult liveHotWordsResult = (LiveHotWordsResult) obj;
        Intrinsics.checkNotNullParameter(searchHistoryPresenter, "this$0");
        SearchHistoryView searchHistoryView = (SearchHistoryView) searchHistoryPresenter.value;
        List<String> list = liveHotWordsResult.hotWords;
        // The view is fetched before the result is inspected. A null hotWords list fails this
        // check with an exception, so the view is never given null hints.
        Intrinsics.checkNotNullExpressionValue(list, "it.hotWords");
        searchHistoryView.showHints(list);
    }
}
