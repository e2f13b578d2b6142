/*
 * Whatever state value arrives, the navi bar's items are rebuilt and the bar is rendered again;
 * the value serves only as a trigger.
 */
package live.detail.layout;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.hd.LiveLeftNaviBar;

public final class NaviBarStateObserver implements Observer {
    public final LiveLeftNaviBar naviBar;

    @Override
    public final void onChanged(Object o) {
        naviBar.renderNaviBar(naviBar.buildNaviItems());
    }

    public NaviBarStateObserver(LiveLeftNaviBar naviBar) {
        this.naviBar = naviBar;
    }
}
