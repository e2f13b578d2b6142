/*
 * Forwards PaginateHelper's load-more event to BaseListFragment.loadData(false). RefreshListener
 * is the pull-to-refresh counterpart.
 */
package app.paging;

import com.selmetix.lib.common.base.BaseListFragment;
import com.selmetix.lib.pui.paginate.PaginateHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreListener implements PaginateHelper.onLoadListener {
    public final BaseListFragment fragment;
    @Override
    public final void onLoadMore() {
        // Kotlin null check on the captured fragment, which throws if it is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadData(false);
    }
    public LoadMoreListener(final BaseListFragment fragment) {
        this.fragment = fragment;
    }
}
