/*
 * Receives the string result of the mine page's onSystemBack script and switches the home activity
 * to the index tab unless that result parses as true.
 */
package app.home;

import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.home.MidavexHomeActivity;

public final class TabSwitchCallback implements ValueCallback {
    public final MineFragment fragment;

    public TabSwitchCallback(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String handled = (String) obj;
        // the page did not handle the back event: return to the index tab
        if (!Boolean.parseBoolean(handled)) {
            FragmentActivity activity = fragment.getActivity();
            // If the fragment is detached or hosted elsewhere, no tab switch happens.
            if (activity instanceof MidavexHomeActivity) {
                ((MidavexHomeActivity) activity).tabHost.setCurrentTabByTag("index");
            }
        }
    }
}
