/*
 * Runnable that logs and then calls the fragment's checkAndRequestPermissions. The log message
 * names onEnterRoom as the caller.
 */
package app.live.broadcast.control;

import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment;

import app.log.LogFacade;

import kotlin.jvm.internal.Intrinsics;

public final class CheckPermissionOnEnterRunnable implements Runnable {
    public final LiveBroadcastPlayFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        LiveBroadcastPlayFragment liveBroadcastPlayFragment = this.fragment;
        int noFlag = LiveBroadcastPlayFragment.NO_FLAG;
        Intrinsics.checkNotNullParameter(liveBroadcastPlayFragment, "this$0");
        // The message text is the only difference from CheckPermissionRunnable. It lets the logs
        // show which trigger ran the permission check.
        LogFacade.debugWithTag("Live/LiveBroadcastPlayFragment", "call checkPermission from onEnterRoom");
        liveBroadcastPlayFragment.checkAndRequestPermissions();
    }

    public CheckPermissionOnEnterRunnable(LiveBroadcastPlayFragment liveBroadcastPlayFragment) {
        this.fragment = liveBroadcastPlayFragment;
    }
}
