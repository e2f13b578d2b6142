/*
 * Handles a tap on a search result. It hides the keyboard from the search input and calls
 * setNickname on the handle with a fixed id. It then stores the result's index as the search
 * status, closes the search page and hands the result to the presenter that
 * OpenSearchClickListener sets.
 */
package live.room.subtitle.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.selmetix.lib.pui.softinput.SoftInputUtilsKt;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.AiSubtitleSearchResultFragment;
import com.selmetix.midavex.live.subtitle.api.data.SubtitleSearchResultItem;

import live.R;
import j.k.h.e.o0.liveroom.LiveRoomView;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    public final AiSubtitleSearchResultFragment fragment;

    public SearchResultItemClickListener(AiSubtitleSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AiSubtitleSearchResultFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Rows whose item is not a SubtitleSearchResultItem are ignored entirely, so the page
        // stays open.
        Object item = parent.getAdapter().getItem(position);
        SubtitleSearchResultItem result = item instanceof SubtitleSearchResultItem ? (SubtitleSearchResultItem) item : null;
        if (result != null) {
            View root = fragment.getView();
            EditText searchInput = root == null ? null : (EditText) root.findViewById(R.id.search_input);
            if (searchInput != null) {
                SoftInputUtilsKt.hideSoftInput(searchInput);
            }
            LiveRoomView handle = fragment.getHandle();
            if (handle != null) {
                handle.setNickname("922603190555");
            }
            // The index is set before the page is popped and before the presenter is told about
            // the result.
            fragment.getViewModel().getSearchStatus().setValue(result.index);
            fragment.getParentFragmentManager().popBackStack();
            // When presenter is null the page still closes, but the selection is handed to nobody.
            SearchPageCallback presenter = fragment.presenter;
            if (presenter != null) {
                presenter.onSearchResultSelected(result);
            }
        }
    }
}
