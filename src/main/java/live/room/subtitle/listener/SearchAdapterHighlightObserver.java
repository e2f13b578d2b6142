/*
 * Copies the observed selected index into the search result adapter and redraws the list so the
 * rows reflect the new selection.
 */
package live.room.subtitle.listener;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.subtitle.AiSubtitleSearchResultAdapter;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.AiSubtitleSearchResultFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchAdapterHighlightObserver implements Observer<Integer> {
    public final AiSubtitleSearchResultFragment fragment;

    public SearchAdapterHighlightObserver(AiSubtitleSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer it) {
        AiSubtitleSearchResultFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AiSubtitleSearchResultAdapter adapter = fragment.getAdapter();
        // Throws if the observed value is null; otherwise the value is unboxed into selectedIndex.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        adapter.selectedIndex = it;
        adapter.notifyDataSetChanged();
    }
}
