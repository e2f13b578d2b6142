package j.k.h.e.cacheplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.cache.LiveCachePlayFragment;
import com.selmetix.midavex.live.cache.LiveMedia;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.media.MediaHelper;

public final class CachePlayMediaObserver implements Observer {
    public final LiveCachePlayFragment fragment;

    public CachePlayMediaObserver(LiveCachePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveMedia media = (LiveMedia) obj;
        if (media != null) {
            // Ids of zero or below count as no media and fall through to the removal branch.
            if (media.liveId > 0) {
                String filePath = media.filePath;
                if (filePath != null && filePath.length() != 0) {
                    W3CPlayerView playerView = fragment.playerView;
                    if (playerView != null) {
                        playerView.playUrl("file://" + media.filePath);
                    }
                    if (media.liveMediaType == 2) {
                        // audio only: hide the video surface and show the poster with a sound wave
                        RelativeLayout playerLayout = fragment.playerView;
                        if (playerLayout != null) {
                            playerLayout.setAlpha(0.0F);
                        }
                        // Each lookup re-reads getView() and tolerates null, so none of the views
                        // are touched once the fragment's view has been destroyed.
                        View root = fragment.getView();
                        View posterView = root == null ? null : root.findViewById(IdRes2.live_poster);
                        if (posterView != null) {
                            posterView.setVisibility(View.VISIBLE);
                        }
                        View root2 = fragment.getView();
                        View waveView = root2 == null ? null : root2.findViewById(IdRes2.live_audio_wave);
                        if (waveView != null) {
                            waveView.setVisibility(View.VISIBLE);
                        }
                        View root3 = fragment.getView();
                        // Fullscreen is hidden for audio media, and the video branch shows it
                        // again.
                        View fullscreenView = root3 == null ? null : root3.findViewById(IdRes2.iv_fullscreen);
                        if (fullscreenView != null) {
                            fullscreenView.setVisibility(View.GONE);
                        }
                        View root4 = fragment.getView();
                        View maskView;
                        if (root4 == null) {
                            maskView = null;
                        } else {
                            maskView = root4.findViewById(IdRes2.live_poster_mask);
                        }
                        if (maskView != null) {
                            maskView.setVisibility(View.VISIBLE);
                        }
                        View root5 = fragment.getView();
                        // The cast of a null lookup stays null, and that null is passed straight
                        // to the helper.
                        ImageView posterImage = (ImageView) (root5 == null ? null
                                : root5.findViewById(IdRes2.live_poster));
                        String livePoster = media.livePoster;
                        int live_bg_default_h = DrawableRes2.live_bg_default_h;
                        // The same default drawable is passed for both of the helper's drawable
                        // arguments.
                        MediaHelper.loadImageWithPlaceholder(posterImage, livePoster, live_bg_default_h, live_bg_default_h);
                    } else {
                        // Video mode restores every element the audio branch changed, so switching
                        // the media type in either direction leaves a consistent layout.
                        RelativeLayout playerLayout = fragment.playerView;
                        if (playerLayout != null) {
                            playerLayout.setAlpha(1.0F);
                        }
                        View root = fragment.getView();
                        View posterView = root == null ? null : root.findViewById(IdRes2.live_poster);
                        if (posterView != null) {
                            posterView.setVisibility(View.GONE);
                        }
                        View root2 = fragment.getView();
                        View waveView = root2 == null ? null : root2.findViewById(IdRes2.live_audio_wave);
                        if (waveView != null) {
                            waveView.setVisibility(View.GONE);
                        }
                        View root3 = fragment.getView();
                        View fullscreenView = root3 == null ? null : root3.findViewById(IdRes2.iv_fullscreen);
                        if (fullscreenView != null) {
                            fullscreenView.setVisibility(View.VISIBLE);
                        }
                        View root4 = fragment.getView();
                        View maskView;
                        if (root4 == null) {
                            maskView = null;
                        } else {
                            maskView = root4.findViewById(IdRes2.live_poster_mask);
                        }
                        if (maskView != null) {
                            maskView.setVisibility(View.GONE);
                        }
                    }
                    // Called in both modes, after the layout switch, with the new media value.
                    fragment.updatePipVisibility(media);
                    W3CPlayerView player = fragment.playerView;
                    if (player != null) {
                        // The service receives the player before startPlayback is called. The
                        // notification title is the live title and the notification text is empty.
                        MediaPlayerService.setMediaPlayer(player.getPlayer());
                    }
                    MediaPlayerService.notificationTitle = media.liveTitle;
                    MediaPlayerService.notificationText = "";
                    MediaPlayerService.startPlayback(fragment.getActivity(), media.liveId, 4, null);
                } else {
                    // With an empty file path there is nothing to play, so the fragment removes
                    // itself. commitAllowingStateLoss avoids the IllegalStateException a plain
                    // commit throws after the host has saved its state.
                    fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            } else {
                fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        } else {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
