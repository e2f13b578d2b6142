/*
 * Forwards each search result emitted by the observed data to the search page's showResults, which
 * decides how to show it; a null value is passed through unchanged.
 */
package live.room.subtitle.listener;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.subtitle.AiSubtitleSearchResultFragment;
import com.selmetix.midavex.live.subtitle.api.data.AiSubtitleSearchResult;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultObserver implements Observer<AiSubtitleSearchResult> {
    public final AiSubtitleSearchResultFragment fragment;

    public SearchResultObserver(AiSubtitleSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(AiSubtitleSearchResult it) {
        AiSubtitleSearchResultFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showResults(it);
    }
}
