/*
 * Back button handler. The navi bar gets the first chance to consume the press, and the activity's
 * own back handling runs only when the bar returns false.
 */
package live.detail.layout;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.selmetix.midavex.live.detail.hd.LiveLeftNaviBar;

public final class NaviBarBackClickListener implements View.OnClickListener {
    public final LiveLeftNaviBar naviBar;

    @Override
    public final void onClick(View view) {
        // 页面自身未处理返回时交给 Activity
        if (!naviBar.onBackPressed()) {
            ComponentActivity activity = naviBar.getActivity();
            // If there is no activity, an unhandled press is dropped.
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    public NaviBarBackClickListener(LiveLeftNaviBar naviBar) {
        this.naviBar = naviBar;
    }
}
