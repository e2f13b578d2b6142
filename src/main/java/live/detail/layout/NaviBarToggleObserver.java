/*
 * Watches a Boolean flag and, on a true value, refreshes the alice info through the navi bar's
 * view model.
 */
package live.detail.layout;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.hd.LiveLeftNaviBar;

import kotlin.jvm.internal.Intrinsics;

// 收到 true 时重新加载 alice 数据
public final class NaviBarToggleObserver implements Observer {
    public final LiveLeftNaviBar naviBar;

    @Override
    public final void onChanged(Object o) {
        Boolean value = (Boolean) o;
        // areEqual tolerates null, so a null or false emission does nothing and only TRUE starts
        // the fetch.
        if (Intrinsics.areEqual(value, Boolean.TRUE)) {
            naviBar.getAliceViewModel().fetchAliceInfo();
        }
    }

    public NaviBarToggleObserver(LiveLeftNaviBar naviBar) {
        this.naviBar = naviBar;
    }
}
