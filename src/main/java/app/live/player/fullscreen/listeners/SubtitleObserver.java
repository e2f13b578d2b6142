/*
 * Reacts to subtitle selection changes and keeps one subtitle helper on the fragment for the
 * current source type. For on-demand playback, it matches the selected subtitle to a caption entry
 * to set text direction, then creates a file subtitle helper or swaps its subtitle. For live
 * playback, it creates a realtime helper once from the live handle's caption list. In every case
 * it then applies the view model's subtitle-enabled flag to whichever helper exists and refreshes
 * the subtitle icon.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.lib.player.subtitle.AbsSubtitleHelper;
import com.selmetix.lib.player.subtitle.ISubtitleHelper;
import com.selmetix.lib.player.subtitle.SubtitleHelper;
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;

import app.live.R;
import app.live.detail.listener.PlayerCallback;
import j.k.h.e.subtitle.CaptionList;
import j.k.h.e.subtitle.RealtimeSubtitleHelper;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 字幕监听 0、点播有字幕  1、直播有字幕
 *
 * Note: app.live.player.fullscreen.listeners#SubtitleObserver
 *
 */
public final class SubtitleObserver implements Observer<SubtitleInfo> {

    public final LivePlayerFullScreenFragment fragment;
    public SubtitleObserver(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SubtitleInfo it) {
        LivePlayerFullScreenFragment livePlayerFullScreenFragment = this.fragment;
        // The source type string decides the helper kind. With any type other than VOD or LIVE, no
        // helper is created, but the enable state and icon are still applied below.
        if (Intrinsics.areEqual(livePlayerFullScreenFragment.getPlayerSourceType(), "VOD")) {
            LiveCaptionDTO liveCaptionDTO = null;
            List captions = (List) livePlayerFullScreenFragment.getPlayerStatusViewModel().getLiveCaptions().getValue();
            if (captions != null) {
                Iterator iterator = captions.iterator();
                // The first caption whose captionType equals the selected subtitle's type is used;
                // later duplicates are ignored. If there is no match, the text direction is left
                // unchanged.
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (Intrinsics.areEqual(((LiveCaptionDTO) element).captionType, it.type)) {
                        liveCaptionDTO = (LiveCaptionDTO) element;
                        break;
                    }
                }
            }
            LiveCaptionDTO currentCaption = liveCaptionDTO;
            if (currentCaption != null) {
                View root = livePlayerFullScreenFragment.getView();
                TextView subtitleView = (TextView) (root == null ? null : root.findViewById(R.id.subtitle));
                if (subtitleView != null) {
                    // 1 and 0 are the framework values for right-to-left and left-to-right layout
                    // direction.
                    subtitleView.setLayoutDirection(currentCaption.isRTL ? 1 : 0);
                }
            }
            ISubtitleHelper currentHelper = livePlayerFullScreenFragment.subtitleHelper;
            // The helper is created and bound only once, on the first VOD update. Later updates
            // reuse it via replaceSubtitle. A helper of another kind, such as a realtime one, is
            // left unchanged.
            if (currentHelper == null) {
                AbsSubtitleHelper helper = new SubtitleHelper(it);
                helper.bindPlayer(livePlayerFullScreenFragment.playerView);
                View root = livePlayerFullScreenFragment.getView();
                helper.bindSubtitleTextView((TextView) (root == null ? null : root.findViewById(R.id.subtitle)));
                livePlayerFullScreenFragment.subtitleHelper = helper;
            } else if (currentHelper instanceof SubtitleHelper) {
                ((SubtitleHelper) currentHelper).replaceSubtitle(it);
            }
        } else if (Intrinsics.areEqual(livePlayerFullScreenFragment.getPlayerSourceType(), "LIVE")) {
            // A live helper is created only when none exists and the player helper is a
            // CommonLiveHandle with a caption list. Otherwise subtitleHelper stays null until a
            // later update.
            if (livePlayerFullScreenFragment.subtitleHelper == null) {
                PlayerCallback playerHelper = livePlayerFullScreenFragment.playerHelper;
                CommonLiveHandle handle = playerHelper instanceof CommonLiveHandle ? (CommonLiveHandle) playerHelper : null;
                if (handle != null) {
                    CaptionList captionState = handle.captionList;
                    if (captionState != null) {
                        RealtimeSubtitleHelper realTimeHelper = new RealtimeSubtitleHelper(captionState);
                        realTimeHelper.bindPlayer(livePlayerFullScreenFragment.playerView);
                        View root = livePlayerFullScreenFragment.getView();
                        realTimeHelper.bindSubtitleTextView((TextView) (root == null ? null : root.findViewById(R.id.real_time_subtitle)));

                        W3CPlayerView playerView = livePlayerFullScreenFragment.playerView;
                        boolean isPlaying = playerView == null ? false : playerView.isPlaying();
                        // The new realtime helper is started in step with the player's current
                        // state. It is paused when the player view is missing or not playing.
                        if (isPlaying) {
                            realTimeHelper.resume();
                        } else {
                            realTimeHelper.pause();
                        }

                        livePlayerFullScreenFragment.subtitleHelper = realTimeHelper;
                    }
                }
            }
        }

        LiveData subtitleEnabled = livePlayerFullScreenFragment.getPlayerViewModel().subtitleEnabled;
        // Only an explicit true enables the helper. A null or false flag disables it. Nothing is
        // applied when no helper exists yet.
        if (Intrinsics.areEqual(subtitleEnabled != null ? (Boolean) subtitleEnabled.getValue() : null, Boolean.TRUE)) {
            ISubtitleHelper helper = livePlayerFullScreenFragment.subtitleHelper;
            if (helper != null) {
                helper.enable();
            }
        } else {
            ISubtitleHelper helper = livePlayerFullScreenFragment.subtitleHelper;
            if (helper != null) {
                helper.disable();
            }
        }

        // The icon is refreshed for every update, even when no helper could be created.
        livePlayerFullScreenFragment.updateSubtitleIcon(it);
    }
}
