/*
 * Reports a click event through playerHelper and then opens the more-options drawer on the
 * activity's support fragment manager.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.detail.ui.LiveMoreDrawer;

import app.live.detail.listener.PlayerCallback;

public final class MoreDrawerClickListener implements View.OnClickListener {
    public final LivePlayerFullScreenFragment fragment;

    public MoreDrawerClickListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PlayerCallback callback = fragment.playerHelper;
        // The two steps are guarded separately. With no playerHelper the drawer still opens, and
        // when the fragment is detached the event is still reported.
        if (callback != null) {
            callback.reportEvent("922603190387", null);
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            new LiveMoreDrawer().show(activity.getSupportFragmentManager());
        }
    }
}
