/*
 * Watches search results on the subtitle page and redraws the subtitle list only when a result
 * arrives with a null or empty results collection. Non-empty results and null values cause nothing
 * here.
 */
package live.room.subtitle.listener;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment;
import com.selmetix.midavex.live.subtitle.api.data.AiSubtitleSearchResult;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsObserver implements Observer<AiSubtitleSearchResult> {
    public final LiveAISubtitleFragment fragment;

    public SearchResultsObserver(LiveAISubtitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(AiSubtitleSearchResult it) {
        LiveAISubtitleFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it != null) {
            Collection results = it.results;
            boolean noResults;
            if (results != null && !results.isEmpty()) {
                noResults = false;
            } else {
                noResults = true;
            }

            // Only a redraw: the adapter's items are not changed, so the rows rebuild from their
            // current state.
            if (noResults) {
                fragment.getSubtitleAdapter().notifyDataSetChanged();
            }
        }

    }
}
