/*
 * On click, shows the toast text alice through the navi bar's live room handle.
 */
package live.detail.layout;

import android.view.View;

import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.midavex.live.detail.hd.LiveLeftNaviBar;

public final class NaviBarAliceClickListener implements View.OnClickListener {
    public final LiveLeftNaviBar naviBar;

    @Override
    public final void onClick(View view) {
        LiveRoomView handle = naviBar.getHandle();
        // With no handle the click is ignored and no toast appears.
        if (handle != null) {
            handle.showToast("alice");
        }
    }

    public NaviBarAliceClickListener(LiveLeftNaviBar naviBar) {
        this.naviBar = naviBar;
    }
}
