/*
 * Closes the full-screen player by sending a back press to the hosting activity, so the activity's
 * own back handling decides what happens next.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;

public final class BackClickListener implements View.OnClickListener {
    public final LivePlayerFullScreenFragment fragment;

    public BackClickListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Fragment fragment = this.fragment;
        ComponentActivity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, so a late click does nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
