/*
 * Handles clicks on the Alice avatar button by asking the navigation bar's live room view handle
 * to show a toast with the text "alice"; while the handle is null, a click does nothing.
 */
package app.live.footer;

import android.view.View;

import com.selmetix.midavex.live.room.BaseLiveContentFragment;
import com.selmetix.midavex.live.room.LiveFooterNaviBar;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class AliceClickListener implements View.OnClickListener {
    public final LiveFooterNaviBar navBar;

    public AliceClickListener(LiveFooterNaviBar navBar) {
        this.navBar = navBar;
    }

    @Override
    public final void onClick(View view) {
        BaseLiveContentFragment fragment = this.navBar;
        LiveRoomView handle = fragment.getHandle();
        if (handle != null) {
            handle.showToast("alice");
        }
    }
}
