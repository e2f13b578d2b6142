/*
 * Adds a new search keyword to the presenter's history, saves the merged list to encrypted prefs
 * under the key it receives, and emits that list. The keyword goes first, and the LinkedHashSet
 * keeps insertion order while dropping duplicates, so a repeated keyword moves to the front.
 */
package live.search.history;

import app.calendar.EncryptedPrefs;

import java.util.LinkedHashSet;
import java.util.Set;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * 历史记录合并
 */
public final class HistoryMergeMapper implements Function {
    public final String keyword;
    public final SearchHistoryPresenter presenter;

    public HistoryMergeMapper(String keyword, SearchHistoryPresenter searchHistoryPresenter) {
        this.keyword = keyword;
        this.presenter = searchHistoryPresenter;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        String keyword = this.keyword;
        SearchHistoryPresenter searchHistoryPresenter = this.presenter;
        String historyKey = (String) obj;
        Intrinsics.checkNotNullParameter(keyword, "$str");
        Intrinsics.checkNotNullParameter(searchHistoryPresenter, "this$0");
        Intrinsics.checkNotNullParameter(historyKey, "it");
        Set linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(keyword);
        // With more than ten entries only the first nine are kept, giving at most ten with the
        // keyword; a history of exactly ten is kept whole, giving eleven.
        linkedHashSet.addAll(searchHistoryPresenter.history.size() > 10 ? searchHistoryPresenter.history.subList(0, 9) : searchHistoryPresenter.history);
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
        Intrinsics.checkNotNullParameter(linkedHashSet, "<this>");
        // Entries are joined with commas and no limit, so [b, a, c] is stored as b,a,c for
        // NonEmptySplitMapper to split back.
        prefs.putString(historyKey, CollectionsKt.joinToString(CollectionsKt.toList(new LinkedHashSet(linkedHashSet)), ",", "", "", -1, "...", null));
        return CollectionsKt.toList(linkedHashSet);
    }
}
