/*
 * Puts the live-cache playback activity into picture-in-picture mode. It sets a 16:9 aspect ratio
 * on the activity's params builder, adds the remote actions built for the current play state, then
 * enters picture-in-picture with params built from that builder.
 */
package live.cache.player;

import android.app.RemoteAction;
import android.util.Rational;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.cache.pip.LiveCachePlayPIPActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PipEnterRunnable implements Runnable {
    public final LiveCachePlayPIPActivity activity;

    public PipEnterRunnable(LiveCachePlayPIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        LiveCachePlayPIPActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Rational rational = new Rational(16, 9);
        activity.getPictureInPictureParamsBuilder().setAspectRatio(rational);
        W3CPlayerView w3CPlayerView = activity.playerView;
        // A missing player view counts as not playing, so buildRemoteActions gets false.
        List<RemoteAction> buildRemoteActions = activity.buildRemoteActions(w3CPlayerView == null ? false : w3CPlayerView.isPlaying());
        // setActions runs only for a non-empty list, so an empty result leaves the builder's
        // existing actions unchanged.
        if (!buildRemoteActions.isEmpty()) {
            activity.getPictureInPictureParamsBuilder().setActions(buildRemoteActions);
        }
        activity.enterPictureInPictureMode(activity.getPictureInPictureParamsBuilder().build());
    }
}
