/*
 * Switches the all-results tab between its content container and its empty layout, according to an
 * emitted Boolean. Both views are looked up again from the fragment's root view on every change,
 * so nothing is cached between emissions.
 */
package app.live.search.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.search.fragment.LiveSearchResultAllFragment;

import app.live.nav.IdRes2;

import kotlin.jvm.internal.Intrinsics;

public final class LiveSearchEmptyObserver implements Observer<Boolean> {
    public final LiveSearchResultAllFragment fragment;

    public LiveSearchEmptyObserver(LiveSearchResultAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Boolean isEmpty) {

        // Only Boolean.TRUE counts as empty; FALSE and null both take the else branch and show the
        // content.
        if (Intrinsics.areEqual(isEmpty, Boolean.TRUE)) {
            FrameLayout frameLayout = null;

            // getView is null before the fragment's view exists or after it is destroyed, and then
            // neither view changes.
            View view = fragment.getView();
            if (view != null) {
                frameLayout = view.findViewById(IdRes2.live_search_all_content);
            }

            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }

            RelativeLayout emptyLayout = null;
            View view2 = fragment.getView();
            if (view2 != null) {
                emptyLayout = view2.findViewById(IdRes2.empty);
            }

            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // This branch mirrors the empty one: the content container becomes visible and the
            // empty layout is removed from layout with GONE.
            FrameLayout contentLayout = null;
            View view = fragment.getView();
            if (view != null) {
                contentLayout = view.findViewById(IdRes2.live_search_all_content);
            }

            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }

            RelativeLayout emptyLayout = null;
            View view2 = fragment.getView();
            if (view2 != null) {
                emptyLayout = view2.findViewById(IdRes2.empty);
            }

            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }

        }
    }
}
