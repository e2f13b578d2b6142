/*
 * Watches an avatar source string and, when it is non-null and non-empty, asks the footer view
 * model to load that avatar using the hosting activity. No load starts while the fragment has no
 * activity.
 */
package app.live.footer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.LiveFooterNaviBar;

public final class AvatarSourceObserver implements Observer {
    public final LiveFooterNaviBar navBar;

    public AvatarSourceObserver(LiveFooterNaviBar navBar) {
        this.navBar = navBar;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveFooterNaviBar fragment = this.navBar;
        String str = (String) obj;
        if (!(str == null || str.length() == 0)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                fragment.getFooterViewModel().loadAvatar(activity, str);
            }
        }
    }
}
