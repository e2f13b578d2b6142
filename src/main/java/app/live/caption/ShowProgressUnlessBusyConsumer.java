/*
 * RxJava Consumer that ignores the value it receives and shows the handle's progress indicator
 * only when the handle is not busy.
 */
package app.live.caption;

import com.selmetix.midavex.live.detail.CommonLiveHandle;

import io.reactivex.functions.Consumer;

public final class ShowProgressUnlessBusyConsumer implements Consumer {
    public final CommonLiveHandle handle;

    public ShowProgressUnlessBusyConsumer(CommonLiveHandle handle) {
        this.handle = handle;
    }

    @Override
    public final void accept(Object t) {
        if (!handle.isBusy()) {
            handle.showProgressMum();
        }
    }
}
