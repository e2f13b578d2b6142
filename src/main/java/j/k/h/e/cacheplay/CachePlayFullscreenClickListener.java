/*
 * Moves the cache-play fragment's current player into a fullscreen activity when clicked. The
 * player view is stored in a static map keyed by live id, so the new activity can use the same
 * instance, and the id and title travel as intent extras. Nothing happens unless the fragment has
 * a player view, an attached activity and a current media value.
 */
package j.k.h.e.cacheplay;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.cache.LiveCachePlayFragment;
import com.selmetix.midavex.live.cache.LiveMedia;
import com.selmetix.midavex.live.cache.detail.LiveCachePlayFullscreenActivity;

import app.live.cache.detail.listeners.FullscreenPlayerCache;

public final class CachePlayFullscreenClickListener implements View.OnClickListener {
    public final LiveCachePlayFragment fragment;

    public CachePlayFullscreenClickListener(LiveCachePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        W3CPlayerView playerView = fragment.playerView;
        if (playerView != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                LiveMedia value = fragment.getPlayViewModel().getMediaData().getValue();
                if (value != null) {
                    int liveId = value.liveId;
                    String liveTitle = value.liveTitle;
                    // hand the running player over to the fullscreen screen
                    FullscreenPlayerCache.players.put(liveId, playerView);
                    // The map entry and the liveId extra use the same live id.
                    Intent intent = new Intent(activity, LiveCachePlayFullscreenActivity.class);
                    intent.putExtra("liveId", liveId);
                    intent.putExtra("live_title", liveTitle);
                    activity.startActivityForResult(intent, 8448);
                    // Passing zero for both animations makes the switch to fullscreen appear
                    // without a transition.
                    activity.overridePendingTransition(0, 0);
                    fragment.onEnterFullscreen();
                }
            }
        }
    }
}
