/*
 * Feeds each emitted result list into the search fragment's adapter. It then switches between the
 * list footer and the empty placeholder, depending on whether anything came back.
 */
package app.live.search.result;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.search.fragment.LiveSearchResultLiveListFragment;

import java.util.List;

import app.live.nav.IdRes2;

public final class LiveListDataObserver implements Observer<List> {
    public final LiveSearchResultLiveListFragment fragment;

    public LiveListDataObserver(LiveSearchResultLiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List list) {

        // The list goes to the adapter, even when it is null, before the footer and the empty view
        // are adjusted.
        fragment.getAdapter().setData(list);
        RelativeLayout emptyView = null;
        // Null counts as empty, so the footer is hidden and the empty view shown; a list with at
        // least one element hides the empty view and shows the footer.
        if (list == null ? true : list.isEmpty()) {
            fragment.getAdapter().setShowFooter(false);

            // When the fragment has no view, getView is null and only the adapter changes.
            View view = fragment.getView();
            if (view != null) {
                emptyView = view.findViewById(IdRes2.empty);
            }

            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.getAdapter().setShowFooter(true);

            View view = fragment.getView();
            if (view != null) {
                emptyView = view.findViewById(IdRes2.empty);
            }

            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
