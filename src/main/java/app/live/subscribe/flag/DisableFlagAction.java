/*
 * An RxJava Action that clears the isLoading flag on its ColumnListPager; it sets false the same
 * field that this package's EnableFlagConsumer sets true.
 */
package app.live.subscribe.flag;

import io.reactivex.functions.Action;

/**
 * 将页面状态设置为已加载
 */
public final class DisableFlagAction implements Action {
    public final ColumnListPager owner;

    public DisableFlagAction(ColumnListPager columnListPager) {
        owner = columnListPager;
    }

    @Override
    public final void run() {
        owner.isLoading = false;
    }
}
