/*
 * Shared click handler for footer navigation items: it reads the clicked view's tag and, only when
 * the tag is a String, asks the navigation bar's live room view handle to show it as a toast. A
 * missing or non-string tag, or a null handle, makes the click do nothing.
 */
package app.live.footer;

import android.view.View;

import com.selmetix.midavex.live.room.BaseLiveContentFragment;
import com.selmetix.midavex.live.room.LiveFooterNaviBar;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class NaviTagClickListener implements View.OnClickListener {
    public final LiveFooterNaviBar navBar;

    public NaviTagClickListener(LiveFooterNaviBar navBar) {
        this.navBar = navBar;
    }

    @Override
    public final void onClick(View view) {
        String naviType;
        BaseLiveContentFragment fragment = this.navBar;
        Object tag = view.getTag();
        if (tag instanceof String) {
            naviType = (String) tag;
        } else {
            naviType = null;
        }
        if (naviType != null) {
            LiveRoomView handle = fragment.getHandle();
            if (handle != null) {
                handle.showToast(naviType);
            }
        }
    }
}
