/*
 * An RxJava Consumer that ignores the value it receives and sets its LiveDataPager's isLoading
 * flag to true, the flag ResetFlagAction clears again.
 */
package app.live.subscribe.reset;

import io.reactivex.functions.Consumer;

/**
 * 将未加载的状态恢复为加载中
 */
public final class EnableFlagConsumer implements Consumer {
    public final LiveDataPager owner;

    public EnableFlagConsumer(LiveDataPager liveDataPager) {
        owner = liveDataPager;
    }

    @Override
    public final void accept(Object obj) {
        owner.isLoading = true;
    }
}
