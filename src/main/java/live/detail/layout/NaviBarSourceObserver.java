/*
 * Treats each emitted string as an avatar source and asks the navi bar's alice view model to load
 * it, passing the bar's activity.
 */
package live.detail.layout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.hd.LiveLeftNaviBar;

public final class NaviBarSourceObserver implements Observer {
    public final LiveLeftNaviBar naviBar;

    @Override
    public final void onChanged(Object o) {
        String source = (String) o;
        // Null or empty sources are skipped, as is any source that arrives when no activity is
        // available.
        if (source != null && source.length() != 0) {
            FragmentActivity activity = naviBar.getActivity();
            if (activity != null) {
                naviBar.getAliceViewModel().loadAvatar(activity, source);
            }
        }
    }

    public NaviBarSourceObserver(LiveLeftNaviBar naviBar) {
        this.naviBar = naviBar;
    }
}
