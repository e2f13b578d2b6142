/*
 * Leave button handler for the audit fragment. It dismisses the fragment, then hands the host
 * LiveRoomView a ViewRegistry holding a "LEAVE_LIVE" entry through setExtras.
 */
package j.k.h.e.o0.f1.permission;

import android.view.View;

import com.selmetix.midavex.live.room.ui.permisson.NoPermissionAuditFragment;

import j.k.h.e.o0.liveroom.LiveRoomView;
import j.k.h.e.o0.liveroom.ViewRegistry;

/**
 * - 直接离开按钮点击事件
 *
 */
public final class NoPermissionAuditLeaveClickListener implements View.OnClickListener {

    public final NoPermissionAuditFragment fragment;

    public NoPermissionAuditLeaveClickListener(NoPermissionAuditFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        NoPermissionAuditFragment fragment = this.fragment;
        // Allowing state loss avoids an exception if the click arrives after the activity has
        // saved its state.
        fragment.dismissAllowingStateLoss();
        LiveRoomView context = (LiveRoomView) fragment.hostCallback.getValue();
        // With no host view, only the dismissal happens.
        if (context != null) {
            ViewRegistry registry = new ViewRegistry();
            ViewRegistry.Key key = new ViewRegistry.Key<>();
            registry.entries.put("LEAVE_LIVE", key);
            context.setExtras(registry);
        }
    }
}
