/*
 * Click listener that shows the clicked view's tag as a toast through the owner fragment's
 * LiveRoomView handle. A null tag, a tag that is not a String, or a missing handle produces no
 * toast.
 */
package app.live.footer;

import android.view.View;

import com.selmetix.midavex.live.room.BaseLiveContentFragment;
import com.selmetix.midavex.live.room.LiveFooterNaviBar;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class NaviItemClickListener implements View.OnClickListener {
    public final LiveFooterNaviBar owner;

    @Override
    public final void onClick(View view) {
        BaseLiveContentFragment naviBar = this.owner;
        Object tag = view.getTag();
        String str = tag instanceof String ? (String) tag : null;
        if (str != null) {
            LiveRoomView handle = naviBar.getHandle();
            if (handle != null) {
                handle.showToast(str);
            }
        }
    }

    public NaviItemClickListener(LiveFooterNaviBar liveFooterNaviBar) {
        this.owner = liveFooterNaviBar;
    }
}
