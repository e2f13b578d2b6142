/*
 * RxJava Consumer that shows the handle's progress indicator for any value it receives, ignoring
 * both the value and the busy state.
 */
package app.live.caption;

import com.selmetix.midavex.live.detail.CommonLiveHandle;

import io.reactivex.functions.Consumer;

public final class ShowProgressConsumer implements Consumer {
    public final CommonLiveHandle handle;

    public ShowProgressConsumer(CommonLiveHandle handle) {
        this.handle = handle;
    }

    @Override
    public final void accept(Object t) {
        this.handle.showProgressMum();
    }
}
