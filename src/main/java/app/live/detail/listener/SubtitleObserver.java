/*
 * Reacts to new subtitle info by creating or updating the player fragment's subtitle helper, then
 * applying the current subtitle-enabled flag to it. Recorded (VOD) sources use a SubtitleHelper
 * built from the info, after setting the subtitle view's text direction from the matching caption.
 * LIVE sources build a RealtimeSubtitleHelper from the host's caption repository, and only once.
 * The helper is stored on the fragment's subtitleHelper field, which the toggle observer also
 * reads, so the two observers share it.
 */
package app.live.detail.listener;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.lib.player.subtitle.ISubtitleHelper;
import com.selmetix.lib.player.subtitle.SubtitleHelper;
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;

import app.live.R;
import j.k.h.e.subtitle.CaptionRepository;
import j.k.h.e.subtitle.RealtimeSubtitleHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class SubtitleObserver implements Observer {
    public final LivePlayerFragment fragment;

    public SubtitleObserver(LivePlayerFragment livePlayerFragment) {
        this.fragment = livePlayerFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LivePlayerFragment livePlayerFragment = this.fragment;
        // The info is read only in the VOD path; the LIVE path builds its helper from the host's
        // captions instead.
        SubtitleInfo subtitleInfo = (SubtitleInfo) obj;
        if (Intrinsics.areEqual(livePlayerFragment.getPlayerSourceType(), "VOD")) {
            List<LiveCaptionDTO> value = livePlayerFragment.getScreenViewModel().getLiveCaptions().getValue();
            if (value != null) {
                Iterator<LiveCaptionDTO> it = value.iterator();
                LiveCaptionDTO liveCaptionDTO = null;
                // A linear search that stops at the first caption whose type equals the info's
                // type. Later captions of the same type are ignored, and when none matches the
                // text direction is left unchanged.
                while (it.hasNext()) {
                    LiveCaptionDTO next = it.next();
                    if (Intrinsics.areEqual(next.captionType, subtitleInfo.type)) {
                        liveCaptionDTO = next;
                        break;
                    }
                }
                if (liveCaptionDTO != null) {
                    View view = livePlayerFragment.getView();
                    TextView textView2 = (TextView) (view == null ? null : view.findViewById(R.id.subtitle));
                    if (textView2 != null) {
                        // 1 and 0 are View.LAYOUT_DIRECTION_RTL and View.LAYOUT_DIRECTION_LTR, so
                        // right-to-left captions flip the subtitle view's direction.
                        textView2.setLayoutDirection(liveCaptionDTO.isRTL ? 1 : 0);
                    }
                }
            }
            ISubtitleHelper iSubtitleHelper = livePlayerFragment.subtitleHelper;
            // The first info creates a helper and binds it to both the player and the subtitle
            // text view. Later infos swap their data into that same helper, which keeps its
            // bindings.
            if (iSubtitleHelper == null) {
                SubtitleHelper subtitleHelper = new SubtitleHelper(subtitleInfo);
                subtitleHelper.bindPlayer(livePlayerFragment.playerView);
                View view2 = livePlayerFragment.getView();
                subtitleHelper.bindSubtitleTextView((TextView) (view2 == null ? null : view2.findViewById(R.id.subtitle)));
                livePlayerFragment.subtitleHelper = subtitleHelper;
            } else {
                SubtitleHelper subtitleHelper2 = null;
                // Only a SubtitleHelper can take replacement data. Any other helper type already
                // stored, such as a realtime one, is left unchanged.
                if (iSubtitleHelper instanceof SubtitleHelper) {
                    subtitleHelper2 = (SubtitleHelper) iSubtitleHelper;
                }
                if (subtitleHelper2 != null) {
                    subtitleHelper2.replaceSubtitle(subtitleInfo);
                }
            }
        } else if (Intrinsics.areEqual(livePlayerFragment.getPlayerSourceType(), "LIVE") && livePlayerFragment.subtitleHelper == null) {
            // A helper is made here only while the fragment has none, so repeated infos never
            // rebind it. It also needs the host controller to be a CommonLiveHandle with a
            // non-null caption list; otherwise no helper is made.
            PlayerCallback playerCallback = livePlayerFragment.hostController;
            CommonLiveHandle commonLiveHandle = playerCallback instanceof CommonLiveHandle ? (CommonLiveHandle) playerCallback : null;
            if (commonLiveHandle != null) {
                CaptionRepository captionSource = commonLiveHandle.captionList;
                if (captionSource != null) {
                    RealtimeSubtitleHelper realTimeSubtitleHelper = new RealtimeSubtitleHelper(captionSource);
                    realTimeSubtitleHelper.bindPlayer(livePlayerFragment.playerView);
                    View view3 = livePlayerFragment.getView();
                    realTimeSubtitleHelper.bindSubtitleTextView((TextView) (view3 == null ? null : view3.findViewById(R.id.real_time_subtitle)));
                    W3CPlayerView w3CPlayerView = livePlayerFragment.playerView;
                    // The realtime helper starts in step with the player. It resumes if the player
                    // is playing now, and it pauses if the player is stopped or there is no player
                    // view.
                    if (Intrinsics.areEqual(w3CPlayerView == null ? null : Boolean.valueOf(w3CPlayerView.isPlaying()), Boolean.TRUE)) {
                        realTimeSubtitleHelper.resume();
                    } else {
                        realTimeSubtitleHelper.pause();
                    }
                    livePlayerFragment.subtitleHelper = realTimeSubtitleHelper;
                }
            }
        }
        // This step runs for every source type, so the enabled flag is applied again after each
        // change. A null flag counts as off and disables any helper.
        if (Intrinsics.areEqual(livePlayerFragment.getPlayerViewModel().subtitleEnabled.getValue(), Boolean.TRUE)) {
            ISubtitleHelper iSubtitleHelper2 = livePlayerFragment.subtitleHelper;
            if (iSubtitleHelper2 != null) {
                iSubtitleHelper2.enable();
                return;
            }
            return;
        }
        ISubtitleHelper iSubtitleHelper3 = livePlayerFragment.subtitleHelper;
        if (iSubtitleHelper3 != null) {
            iSubtitleHelper3.disable();
        }
    }
}
