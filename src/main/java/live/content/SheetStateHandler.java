/*
 * Bridge callback that ignores its arguments and posts a SheetStateTask, which hides the sheet, to
 * the live room view's UI thread.
 */
package live.content;

import com.selmetix.midavex.live.detail.hybrid.LiveContentHybridFragment;
import j.k.h.e.o0.liveroom.LiveRoomView;
import shell.bridge.ShellCallback;

public final class SheetStateHandler implements ShellCallback {
    public final LiveContentHybridFragment fragment;

    public SheetStateHandler(LiveContentHybridFragment liveContentHybridFragment) {
        this.fragment = liveContentHybridFragment;
    }

    @Override
    public final void invoke(Object[] args) {
        LiveContentHybridFragment liveContentHybridFragment = this.fragment;
        LiveRoomView handle = liveContentHybridFragment.getHandle();
        // With no handle the request is dropped, and nothing is queued for later.
        if (handle != null) {
            handle.runOnUiThread(new SheetStateTask(liveContentHybridFragment));
        }
    }
}
