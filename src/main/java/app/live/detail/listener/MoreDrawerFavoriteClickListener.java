/*
 * Click handler on a more-drawer entry that resets the state of the drawer's player module and
 * then passes it a fixed numeric string through setNickname.
 */
package app.live.detail.listener;

import android.view.View;

import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.midavex.live.detail.ui.LiveMoreDrawer;

public final class MoreDrawerFavoriteClickListener implements View.OnClickListener {
    public final LiveMoreDrawer owner;

    public MoreDrawerFavoriteClickListener(LiveMoreDrawer liveMoreDrawer) {
        this.owner = liveMoreDrawer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveMoreDrawer drawer = this.owner;
        // playerModule may be null. Each of the two calls is null-checked on its own, and the
        // field is read again before the second call.
        LiveRoomView liveRoomView = drawer.playerModule;
        if (liveRoomView != null) {
            liveRoomView.resetState();
        }
        LiveRoomView trackingView = drawer.playerModule;
        if (trackingView != null) {
            trackingView.setNickname("922603190246");
        }
    }
}
