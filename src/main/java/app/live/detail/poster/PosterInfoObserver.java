/*
 * Renders the poster screen from room info. It loads the live cover, then chooses the bottom
 * area's content from the live status progress held by the room view. Codes -1 and 4 to 7 show a
 * status hint. Code 1 swaps in the incoming-content fragment, and code 3 shows its hint after a
 * one-second delay through PosterStatusTask. Codes 2 or 20 show a tip chosen by the live model,
 * but only for a fake speaker. The status comes from the fragment's handle, not from the observed
 * info.
 */
package app.live.detail.poster;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.ui.poster.LivePosterFragment;
import com.selmetix.midavex.live.detail.ui.poster.LivePosterIncomingFragment;
import com.selmetix.midavex.live.room.api.data.LiveModelEnum;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.live.R;
import j.k.h.e.o0.liveroom.LiveRoomView;
import com.blankj.utilcode.util.AppUtils;

import app.media.MediaHelper;

public final class PosterInfoObserver implements Observer {
    public final LivePosterFragment fragment;

    public PosterInfoObserver(LivePosterFragment livePosterFragment) {
        this.fragment = livePosterFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LivePosterFragment livePosterFragment = this.fragment;
        // The observed info is used without a null check, so this observer expects a non-null
        // value.
        LiveRoomInfo liveRoomInfo = (LiveRoomInfo) obj;
        RoomMeta liveMeta = liveRoomInfo.getLiveMeta();
        if (liveMeta != null) {
            RoomMeta.LiveInfo liveInfo = liveMeta.getLiveInfo();
            if (liveInfo != null) {
                View view2 = livePosterFragment.getView();
                ImageView imageView = (ImageView) (view2 == null ? null : view2.findViewById(R.id.iv_player_wall));
                // The same default drawable is passed for both drawable arguments, as on the
                // no-permission screen.
                MediaHelper.loadImageWithPlaceholder(imageView, liveInfo.getIconId(), R.drawable.live_bg_default_h, R.drawable.live_bg_default_h);
            }
        }
        LiveRoomView liveRoomView = livePosterFragment.getHandle();
        // Without a handle or a status, only the cover is updated. Codes not handled below also
        // leave everything else unchanged.
        LiveStatus liveStatus = liveRoomView == null ? null : liveRoomView.getLiveStatus();
        if (liveStatus != null) {
            int progress = liveStatus.getProgress();
            // These five codes share one path: show the hint and put the fragment's text for that
            // code into the bottom text. For example, progress 5 shows getStatusText(5).
            if (progress == -1 || progress == 4 || progress == 5 || progress == 6 || progress == 7) {
                livePosterFragment.showBottomHint();
                View view5 = livePosterFragment.getView();
                TextView textView3 = (TextView) (view5 == null ? null : view5.findViewById(R.id.live_bg_bottom_txt));
                if (textView3 != null) {
                    textView3.setText(livePosterFragment.getStatusText(progress));
                }
            } else if (progress == 1) {
                // Progress 1 hides both texts and hands the content area to a new
                // LivePosterIncomingFragment, replacing any fragment already there.
                View view3 = livePosterFragment.getView();
                TextView textView = (TextView) (view3 == null ? null : view3.findViewById(R.id.live_bg_bottom_txt));
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
                View view4 = livePosterFragment.getView();
                TextView textView2 = (TextView) (view4 == null ? null : view4.findViewById(R.id.no_permission_tip));
                if (textView2 != null) {
                    textView2.setVisibility(View.GONE);
                }
                livePosterFragment.getChildFragmentManager().beginTransaction()
                        .replace(R.id.content_container, new LivePosterIncomingFragment()).commit();
            } else if (progress == 3) {
                // The delayed hint is scheduled only while the app is in the foreground. Otherwise
                // this change shows nothing for code 3.
                if (AppUtils.isAppForeground()) {
                    View view6 = livePosterFragment.getView();
                    TextView textView4 = (TextView) (view6 == null ? null : view6.findViewById(R.id.live_bg_bottom_txt));
                    if (textView4 != null) {
                        // Posting on the text view puts the one-second delay on that view's
                        // message queue. The task captures the progress value, so it later shows
                        // the text for code 3.
                        textView4.postDelayed(new PosterStatusTask(livePosterFragment, progress), 1000L);
                    }
                }
            } else if ((progress == 2 || progress == 20) && liveRoomInfo.isFakeSpeakRole) {
                // Fake speaker: hide the status text and show a tip matching the live model
                View view7 = livePosterFragment.getView();
                TextView textView5 = (TextView) (view7 == null ? null : view7.findViewById(R.id.live_bg_bottom_txt));
                if (textView5 != null) {
                    textView5.setVisibility(View.GONE);
                }
                View view8 = livePosterFragment.getView();
                TextView textView6 = (TextView) (view8 == null ? null : view8.findViewById(R.id.no_permission_tip));
                if (textView6 != null) {
                    textView6.setVisibility(View.VISIBLE);
                }
                // The tip text needs live info. Without it, the tip is made visible but keeps
                // whatever text it already had.
                RoomMeta liveMeta2 = liveRoomInfo.getLiveMeta();
                RoomMeta.LiveInfo liveInfo = liveMeta2 == null ? null : liveMeta2.getLiveInfo();
                if (liveInfo != null) {
                    int liveModel = liveInfo.getLiveModel();
                    // MODEL_3C, MODEL_3C_AUDIO, MODEL_TEL and MODEL_TEL_RELAY select the 3c_call
                    // tip. Any other model value, including unknown ones, selects the obs_or_pull
                    // tip.
                    if (!(liveModel == LiveModelEnum.MODEL_3C.getType() || liveModel == LiveModelEnum.MODEL_3C_AUDIO.getType() || liveModel == LiveModelEnum.MODEL_TEL.getType() || liveModel == LiveModelEnum.MODEL_TEL_RELAY.getType())) {
                        View view9 = livePosterFragment.getView();
                        TextView textView7 = (TextView) (view9 == null ? null : view9.findViewById(R.id.no_permission_tip));
                        if (textView7 != null) {
                            textView7.setText(R.string.lib_live_guest_fake_tips_obs_or_pull);
                        }
                    } else {
                        View view10 = livePosterFragment.getView();
                        TextView textView8 = (TextView) (view10 == null ? null : view10.findViewById(R.id.no_permission_tip));
                        if (textView8 != null) {
                            textView8.setText(R.string.lib_live_guest_fake_tips_3c_call);
                        }
                    }
                }
            }
        }
    }
}
