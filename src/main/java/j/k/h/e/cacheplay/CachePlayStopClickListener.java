/*
 * On click, calls play() on the player view. If there is current media, it then opens the live
 * detail screen through the peer navigator, using the media's live id and the fragment's category.
 * Finally it publishes an empty media value to the shared view model. Without current media, only
 * the player call happens.
 */
package j.k.h.e.cacheplay;

import android.view.View;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.cache.LiveCachePlayFragment;
import com.selmetix.midavex.live.cache.LiveMedia;

import app.dispatch.NavigatorProvider;
import app.live.cache.list.listeners.LiveCacheViewModel;

public final class CachePlayStopClickListener implements View.OnClickListener {
    public final LiveCachePlayFragment fragment;

    public CachePlayStopClickListener(LiveCachePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        W3CPlayerView playerView = fragment.playerView;
        if (playerView != null) {
            playerView.play();
        }
        LiveMedia value = fragment.getPlayViewModel().getMediaData().getValue();
        if (value != null) {
            // The live id is read before the empty value is published, because publishing replaces
            // the value it comes from.
            NavigatorProvider.InstanceHolder.instance.peerNavigator.openLiveDetailWithSource(fragment.getActivity(), value.liveId, fragment.getCategory());
            LiveCacheViewModel viewModel = fragment.getPlayViewModel();
            LiveMedia media = LiveMedia.EMPTY();
            viewModel.publishMedia(media);
        }
    }
}
