/*
 * Shows the clicked view's String tag as a toast through the navi bar's handle. One listener can
 * therefore serve many items, each carrying its own text.
 */
package live.detail.layout;

import android.view.View;

import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.midavex.live.detail.hd.LiveLeftNaviBar;

public final class NaviBarTagClickListener implements View.OnClickListener {
    public final LiveLeftNaviBar naviBar;

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        String alphaToast;
        // A tag that is null or not a String gives no toast; an Integer tag, for example, is
        // ignored.
        if (tag instanceof String) {
            alphaToast = (String) tag;
        } else {
            alphaToast = null;
        }
        if (alphaToast != null) {
            LiveRoomView handle = naviBar.getHandle();
            if (handle != null) {
                handle.showToast(alphaToast);
            }
        }
    }

    public NaviBarTagClickListener(LiveLeftNaviBar naviBar) {
        this.naviBar = naviBar;
    }
}
