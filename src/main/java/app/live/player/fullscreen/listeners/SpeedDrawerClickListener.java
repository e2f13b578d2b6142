/*
 * Opens the speed drawer on the activity's support fragment manager, then reports two click events
 * through playerHelper. One event is tagged with a page label and the other with a position label.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.detail.ui.LiveSpeedDrawer;

import java.util.Collections;

import app.live.detail.listener.PlayerCallback;

public final class SpeedDrawerClickListener implements View.OnClickListener {
    public final LivePlayerFullScreenFragment fragment;

    public SpeedDrawerClickListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        FragmentActivity activity = fragment.getActivity();
        // The drawer is shown first and the events are sent afterwards. Each event has its own
        // null check of playerHelper, so a detached fragment still reports both.
        if (activity != null) {
            new LiveSpeedDrawer().show(activity.getSupportFragmentManager());
        }
        PlayerCallback pageCallback = fragment.playerHelper;
        if (pageCallback != null) {
            pageCallback.reportEvent("922603190240",
                    Collections.singletonMap("Page", "\u8def\u6f14-\u64ad\u653e-\u6a2a\u5c4f-\u500d\u901f"));
        }
        PlayerCallback positionCallback = fragment.playerHelper;
        if (positionCallback != null) {
            positionCallback.reportEvent("922603190162", Collections.singletonMap("Position", "\u6a2a\u5c4f"));
        }
    }
}
