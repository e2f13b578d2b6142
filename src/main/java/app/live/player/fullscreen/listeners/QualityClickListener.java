/*
 * Opens the video quality drawer on click, using the hosting activity's support fragment manager.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.detail.ui.LiveQualityDrawer;

public final class QualityClickListener implements View.OnClickListener {

    public final LivePlayerFullScreenFragment fragment;
    public QualityClickListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A detached fragment has no activity, and the click is then ignored. Each click creates a
        // new drawer instance.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            (new LiveQualityDrawer()).show(activity.getSupportFragmentManager());
        }
    }
}
