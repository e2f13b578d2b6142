/*
 * Handles a click on the institution "more" control by passing one fixed key string to the
 * fragment's presenter through showToast, and does nothing when the fragment has no presenter.
 */
package app.live.search.result;

import android.view.View;

import com.selmetix.midavex.live.search.fragment.LiveSearchResultTopFragment;

import live.search.ui.SearchViewCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InstitutionMoreClickListener implements View.OnClickListener {
    public final LiveSearchResultTopFragment fragment;

    public InstitutionMoreClickListener(LiveSearchResultTopFragment liveSearchResultTopFragment) {
        this.fragment = liveSearchResultTopFragment;
    }

    @Override
    public final void onClick(View view) {
        LiveSearchResultTopFragment liveSearchResultTopFragment = this.fragment;
        int i = LiveSearchResultTopFragment.defaultTab;
        // Fails fast if the fragment was never supplied, before the presenter is looked up.
        Intrinsics.checkNotNullParameter(liveSearchResultTopFragment, "this$0");
        SearchViewCallback presenter = liveSearchResultTopFragment.getPresenter();
        if (presenter != null) {
            // This is the same key that TopTabClickListener sends for a type 3 top entity.
            presenter.showToast("3C-Search-Host");
        }
    }
}
