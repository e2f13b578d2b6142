/*
 * Ignores the emitted value and, on every change, rebuilds the navi items and re-renders the bar
 * from them, so even a null emission redraws it.
 */
package live.detail.layout;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.hd.LiveLeftNaviBar;

public final class NaviBarRefreshObserver implements Observer {
    public final LiveLeftNaviBar naviBar;

    @Override
    public final void onChanged(Object o) {
        naviBar.renderNaviBar(naviBar.buildNaviItems());
    }

    public NaviBarRefreshObserver(LiveLeftNaviBar naviBar) {
        this.naviBar = naviBar;
    }
}
