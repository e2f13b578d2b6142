/*
 * An RxJava Consumer that ignores the value it receives and sets its ColumnListPager's isLoading
 * flag to true, the flag DisableFlagAction clears.
 */
package app.live.subscribe.flag;

import io.reactivex.functions.Consumer;

/**
 * 订阅时将页面标记为加载中
 */
public final class EnableFlagConsumer implements Consumer {
    public final ColumnListPager owner;

    public EnableFlagConsumer(ColumnListPager columnListPager) {
        owner = columnListPager;
    }

    @Override
    public final void accept(Object obj) {
        owner.isLoading = true;
    }
}
