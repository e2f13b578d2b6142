/*
 * On click, calls play() on the player view if one exists. It then publishes an empty media value
 * to the shared view model, so every observer of the media data receives that empty value.
 */
package j.k.h.e.cacheplay;

import android.view.View;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.cache.LiveCachePlayFragment;
import com.selmetix.midavex.live.cache.LiveMedia;

import app.live.cache.list.listeners.LiveCacheViewModel;

public final class CachePlayResetClickListener implements View.OnClickListener {
    public final LiveCachePlayFragment fragment;

    public CachePlayResetClickListener(LiveCachePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        W3CPlayerView playerView = fragment.playerView;
        if (playerView != null) {
            playerView.play();
        }
        LiveCacheViewModel viewModel = fragment.getPlayViewModel();
        LiveMedia media = LiveMedia.EMPTY();
        viewModel.publishMedia(media);
    }
}
