/*
 * Observes a subtitle on/off flag and applies it to whatever subtitle helper the player fragment
 * holds at that moment. TRUE enables the helper, while FALSE and null both disable it.
 */
package app.live.detail.listener;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.subtitle.ISubtitleHelper;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerSubtitleToggleObserver implements Observer {
    public final LivePlayerFragment fragment;

    public PlayerSubtitleToggleObserver(LivePlayerFragment livePlayerFragment) {
        this.fragment = livePlayerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LivePlayerFragment livePlayerFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        // The helper is read on each change, so one created later by the subtitle observer is
        // reached by the next toggle. While none exists, the flag is ignored.
        ISubtitleHelper iSubtitleHelper = livePlayerFragment.subtitleHelper;
        if (iSubtitleHelper != null) {
            if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                iSubtitleHelper.enable();
            } else {
                iSubtitleHelper.disable();
            }
        }
    }
}
