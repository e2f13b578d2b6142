/*
 * Observer that puts the first search result's keyword into the subtitle search fragment's keyword
 * label whenever the search result changes.
 */
package live.room.subtitle.listener;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.subtitle.SubtitleSearchBottomFragment;
import com.selmetix.midavex.live.subtitle.api.data.AiSubtitleSearchResult;

import app.client.feature.live.R;

/**
 * - 搜索结果变化时显示第一个关键字
 *
 */
public final class BottomSearchResultObserver implements Observer<AiSubtitleSearchResult> {

    public final SubtitleSearchBottomFragment fragment;

    public BottomSearchResultObserver(SubtitleSearchBottomFragment f) {
        fragment = f;
    }

    @Override
    public final void onChanged(AiSubtitleSearchResult result) {
        SubtitleSearchBottomFragment fragment = this.fragment;
        // A null result leaves the label as it was.
        if (result == null) {
            return;
        }
        // Null or empty results also keep the previous keyword shown, and only index 0 is read.
        if (result.results != null && !result.results.isEmpty()) {
            View view = fragment.getView();
            // No view or label means nothing is set.
            TextView keywordView = view == null ? null : (TextView) view.findViewById(R.id.keyword);
            if (keywordView != null) {
                keywordView.setText(result.results.get(0).keyword);
            }
        }
    }
}
