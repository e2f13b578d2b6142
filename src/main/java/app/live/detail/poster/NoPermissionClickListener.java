/*
 * Click handler that passes its stored no-permission meta to the fragment's LiveRoomView handle,
 * and does nothing when the fragment has no handle.
 */
package app.live.detail.poster;

import android.view.View;

import com.selmetix.midavex.live.detail.ui.poster.LivePosterNoPermissionFragment;
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;

import j.k.h.e.o0.liveroom.LiveRoomView;

/**
 * 点击监听
 */
public final class NoPermissionClickListener implements View.OnClickListener {
    public final LivePosterNoPermissionFragment fragment;
    /**
     * The meta is fixed when the listener is built; a newer meta arrives through a new listener
     * instance.
     */
    public final LiveNoPermissionMeta meta;
    public NoPermissionClickListener(LivePosterNoPermissionFragment fragment, LiveNoPermissionMeta meta) {
        this.fragment = fragment;
        this.meta = meta;
    }
    @Override
    public final void onClick(View view) {
        final LivePosterNoPermissionFragment fragment = this.fragment;
        final LiveNoPermissionMeta meta = this.meta;
        final LiveRoomView handle = fragment.getHandle();
        if (handle != null) {
            handle.handleNoPermission(meta);
        }
    }
}
