/*
 * Opens the subtitle drawer on the hosting activity's support fragment manager.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.detail.ui.LiveSubtitleDrawer;

public final class SubtitleDrawerClickListener implements View.OnClickListener {
    public final LivePlayerFullScreenFragment fragment;

    public SubtitleDrawerClickListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Fragment fragment = this.fragment;
        FragmentActivity activity = fragment.getActivity();
        // When the fragment is detached, getActivity is null and the click is dropped without
        // showing anything.
        if (activity != null) {
            new LiveSubtitleDrawer().show(activity.getSupportFragmentManager());
        }
    }
}
