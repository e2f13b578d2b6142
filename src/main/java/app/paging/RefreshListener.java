/*
 * Swipe-refresh callback that forwards to BaseListFragment.onRefresh. The Kotlin check throws if
 * the captured fragment is null.
 */
package app.paging;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmetix.lib.common.base.BaseListFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaseListFragment fragment;
    @Override
    public final void onRefresh() {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.onRefresh();
    }
    public RefreshListener(final BaseListFragment fragment) {
        this.fragment = fragment;
    }
}
