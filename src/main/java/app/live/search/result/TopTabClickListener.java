/*
 * Handles a click on the top entity header by sending the presenter's showToast a fixed key string
 * chosen by the type of the current entity result. Types 3, 2 and 4 each map to their own key. Any
 * other type, a missing entity or a missing presenter sends nothing.
 */
package app.live.search.result;

import android.view.View;

import com.selmetix.midavex.live.search.data.ILiveSearchEntity;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultTopFragment;

import live.search.ui.SearchViewCallback;

import kotlin.jvm.internal.Intrinsics;

public final class TopTabClickListener implements View.OnClickListener {
    public final LiveSearchResultTopFragment fragment;

    public TopTabClickListener(LiveSearchResultTopFragment liveSearchResultTopFragment) {
        this.fragment = liveSearchResultTopFragment;
    }

    @Override
    public final void onClick(View view) {
        LiveSearchResultTopFragment liveSearchResultTopFragment = this.fragment;
        int i = LiveSearchResultTopFragment.defaultTab;
        Intrinsics.checkNotNullParameter(liveSearchResultTopFragment, "this$0");
        // The type is read at click time, so the key follows the entity result held at that
        // moment, not the one held when the listener was attached.
        ILiveSearchEntity value = liveSearchResultTopFragment.getViewModel().getEntityResult().getValue();
        Integer type = value == null ? null : value.type();
        if (type == null || type.intValue() != 3) {
            if (type == null || type.intValue() != 2) {
                if (type != null && type.intValue() == 4) {
                    SearchViewCallback presenter = liveSearchResultTopFragment.getPresenter();
                    if (presenter != null) {
                        presenter.showToast("3C-Search-Expert");
                        return;
                    }
                    return;
                }
                return;
            }
            SearchViewCallback presenter2 = liveSearchResultTopFragment.getPresenter();
            if (presenter2 != null) {
                presenter2.showToast("3C-Search-Column");
                return;
            }
            return;
        }
        // Type 3 sends the same key as InstitutionMoreClickListener, so both controls report
        // alike.
        SearchViewCallback presenter3 = liveSearchResultTopFragment.getPresenter();
        if (presenter3 != null) {
            presenter3.showToast("3C-Search-Host");
        }
    }
}
