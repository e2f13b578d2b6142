/*
 * On each change, discards the emitted room info and redraws the navi bar from items rebuilt out
 * of the bar's own state.
 */
package live.detail.layout;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.hd.LiveLeftNaviBar;

public final class NaviBarRoomInfoObserver implements Observer {
    public final LiveLeftNaviBar naviBar;

    @Override
    public final void onChanged(Object o) {
        naviBar.renderNaviBar(naviBar.buildNaviItems());
    }

    public NaviBarRoomInfoObserver(LiveLeftNaviBar naviBar) {
        this.naviBar = naviBar;
    }
}
