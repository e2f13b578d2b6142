/*
 * Shows or hides the home activity's guide mask and restyles the system bars as a guide fragment's
 * view is created and destroyed. It is a fragment lifecycle callback, and every fragment that is
 * not a GuideFragment returns early. When the guide view appears, the mask is shown and the bars
 * switch to dark colors. When that view goes away, the mask is hidden and light bars return. If
 * the activity's parent implements StatusBarStyle, the parent's light-status-bar flag is set
 * instead and this window's colors are left alone.
 */
package app.home;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selmetix.lib.active.guide.GuideFragment;
import com.selmetix.midavex.home.MidavexHomeActivity;

public class HomeFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    public final MidavexHomeActivity activity;

    public HomeFragmentCallbacks(MidavexHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        // Other fragments' views come and go often, so only a guide view may touch the mask and
        // bars.
        if (!(f instanceof GuideFragment)) {
            return;
        }
        activity.guideMask.setVisibility(View.VISIBLE);
        Activity parent = activity.getParent();
        // An embedding parent that styles bars itself takes precedence over this activity's own
        // window.
        if (parent instanceof StatusBarStyle) {
            ((StatusBarStyle) parent).setLightStatusBar(true);
        } else {
            Window window = activity.getWindow();
            // getWindow can be null before the activity is attached to a window, and then the bar
            // colors are skipped.
            if (window != null) {
                window.setStatusBarColor(Color.parseColor("#FF242424"));
                window.setNavigationBarColor(Color.parseColor("#FF262626"));
            }
        }
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentViewDestroyed(fm, f);
        if (!(f instanceof GuideFragment)) {
            return;
        }
        activity.guideMask.setVisibility(View.GONE);
        Activity parent = activity.getParent();
        // This mirrors the create path with the opposite values, which returns the bars to their
        // light style.
        if (parent instanceof StatusBarStyle) {
            ((StatusBarStyle) parent).setLightStatusBar(false);
        } else {
            Window window = activity.getWindow();
            if (window != null) {
                window.setStatusBarColor(Color.parseColor("#FFF8F8F8"));
                window.setNavigationBarColor(Color.WHITE);
            }
        }
    }
}
