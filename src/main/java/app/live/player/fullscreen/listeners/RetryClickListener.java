/*
 * Retries playback after an error: it hides the error layout, shows the loading spinner, and asks
 * the player view to resume playback.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;

import app.live.nav.IdRes2;

public final class RetryClickListener implements View.OnClickListener {
    public final LivePlayerFullScreenFragment fragment;

    public RetryClickListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Each lookup rereads getView, which is null once the fragment's view is destroyed; in
        // that case the step is skipped rather than failing.
        View root = fragment.getView();
        RelativeLayout errorLayout = (RelativeLayout) (root == null ? null
                : root.findViewById(IdRes2.play_error_layout));
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        // The spinner is shown before resuming so it covers the wait; this listener never hides it
        // again.
        View loadingRoot = fragment.getView();
        ProgressBar loading = (ProgressBar) (loadingRoot != null
                ? loadingRoot.findViewById(IdRes2.player_loading) : null);
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
        // The player view reloads its source, a replay as a live stream. If there is no player
        // view, the spinner stays visible and nothing restarts.
        W3CPlayerView playerView = fragment.playerView;
        if (playerView != null) {
            playerView.resumePlayback();
        }
    }
}
