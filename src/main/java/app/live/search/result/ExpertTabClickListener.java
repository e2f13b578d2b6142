/*
 * Handles a click on the speaker more button by asking the fragment's presenter to show a toast
 * with a fixed expert search text.
 */
package app.live.search.result;

import android.view.View;

import com.selmetix.midavex.live.search.fragment.LiveSearchResultTopFragment;

import live.search.ui.SearchViewCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ExpertTabClickListener implements View.OnClickListener {
    public final LiveSearchResultTopFragment fragment;

    public ExpertTabClickListener(LiveSearchResultTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseSearchFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        SearchViewCallback callback = fragment.getPresenter();
        // When the fragment has no presenter the click is dropped with no feedback.
        if (callback != null)
            callback.showToast("3C-Search-Expert");
    }
}
