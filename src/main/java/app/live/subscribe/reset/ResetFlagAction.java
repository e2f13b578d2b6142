/*
 * An RxJava Action that sets its LiveDataPager's isLoading flag to false, undoing what this
 * package's EnableFlagConsumer sets.
 */
package app.live.subscribe.reset;

import io.reactivex.functions.Action;

/**
 * 恢复未加载状态
 */
public final class ResetFlagAction implements Action {
    public final LiveDataPager owner;

    public ResetFlagAction(LiveDataPager liveDataPager) {
        owner = liveDataPager;
    }

    @Override
    public final void run() {
        owner.isLoading = false;
    }
}
