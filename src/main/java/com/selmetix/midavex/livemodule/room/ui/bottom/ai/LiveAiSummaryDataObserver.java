/*
 * Refreshes a LiveAiSummaryFragment's summary list from each digest result it observes. On each
 * change it finds the list in the fragment's current view and takes its LiveAiSummaryAdapter. It
 * then replaces that adapter's items in place with the result's digest items and notifies the
 * adapter so the rows redraw.
 */
package com.selmetix.midavex.livemodule.room.ui.bottom.ai;

import android.view.View;
import android.widget.ListView;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.ai.LiveAiSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.LiveAiSummaryAdapter;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult;
import com.selmetix.midavex.livemodule.R;

/**
 * Puts the digest's items into the summary list. A null result or one without items empties it.
 */
public final class LiveAiSummaryDataObserver implements Observer {
    public final LiveAiSummaryFragment fragment;

    public LiveAiSummaryDataObserver(LiveAiSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        View root = fragment.getView();
        ListView list = root == null ? null : (ListView) root.findViewById(R.id.ai_summary_list);
        // The update is skipped when the fragment has no view yet or no longer has one, or when
        // the list holds another kind of adapter.
        if (list == null || !(list.getAdapter() instanceof LiveAiSummaryAdapter)) {
            return;
        }
        LiveAiSummaryAdapter adapter = (LiveAiSummaryAdapter) list.getAdapter();
        LiveDigestResult result = (LiveDigestResult) obj;
        adapter.getItems().clear();
        if (result != null && result.digestItems != null) {
            adapter.getItems().addAll(result.digestItems);
        }
        adapter.notifyDataSetChanged();
    }
}
