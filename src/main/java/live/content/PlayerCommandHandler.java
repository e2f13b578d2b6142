/*
 * Bridge callback that hands its raw arguments, unparsed, to a ProgressUpdateTask run on the live
 * room view's UI thread.
 */
package live.content;

import com.selmetix.midavex.live.detail.hybrid.LiveContentHybridFragment;
import j.k.h.e.o0.liveroom.LiveRoomView;
import shell.bridge.ShellCallback;

public final class PlayerCommandHandler implements ShellCallback {
    public final LiveContentHybridFragment fragment;

    public PlayerCommandHandler(LiveContentHybridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void invoke(Object[] args) {
        LiveContentHybridFragment liveContentHybridFragment = this.fragment;
        LiveRoomView handle = liveContentHybridFragment.getHandle();
        if (handle != null) {
            // When getHandle() returns null the call is dropped, since there is no view to post
            // the task to.
            handle.runOnUiThread(new ProgressUpdateTask(args, liveContentHybridFragment));
        }
    }
}
