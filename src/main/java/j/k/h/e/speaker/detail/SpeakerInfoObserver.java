/*
 * Fills the activity's top view from each new AnalystBean: avatar, name, a combined display-name
 * and title line, the brief, follow state, a board label and a line with the hot score and live
 * count. Each optional piece is shown or set to GONE based on its own field. Every lookup except
 * the head image is null-checked, so a layout without one of those views just skips that piece. A
 * null bean leaves the view untouched.
 */
package j.k.h.e.speaker.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.active.billboard.api.data.SimpleBoardItem;
import com.selmetix.midavex.live.analyst.api.data.AnalystBean;
import com.selmetix.midavex.live.analyst.detail.FamousSpeakerDetailActivity;
import com.selmetix.midavex.live.analyst.detail.widget.FamousSpeakerTopView;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import app.analyst.speaker.top.listener.BoardItemClick;
import app.media.MediaHelper;
import app.common.CommonUtils;
public final class SpeakerInfoObserver implements Observer {
    public final FamousSpeakerDetailActivity activity;

    public SpeakerInfoObserver(FamousSpeakerDetailActivity famousSpeakerDetailActivity) {
        this.activity = famousSpeakerDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        FamousSpeakerDetailActivity activity = this.activity;
        AnalystBean bean = (AnalystBean) obj;
        if (bean == null) {
            return;
        }
        FamousSpeakerTopView view = activity.getSpeakerTopView();

        ImageView headView = (ImageView) view.findViewById(IdRes2.analyst_detail_head);
        int placeholder = DrawableRes2.default_member_b;
        MediaHelper.loadRoundedImage(headView, bean.icon, 8.0F, placeholder, placeholder);
        TextView nameView = (TextView) view.findViewById(IdRes2.analyst_detail_name);
        if (nameView != null) {
            nameView.setText(bean.name);
        }

        // Display name and title share one line, separated by two spaces
        StringBuilder builder = new StringBuilder();
        String anchorDisplayName = bean.anchorDisplayName;
        if (anchorDisplayName != null && anchorDisplayName.length() != 0) {
            builder.append(bean.anchorDisplayName);
        }
        String title = bean.title;
        if (title != null && title.length() != 0) {
            // Example: display name "A" and title "B" give "A  B"; with only a title the line is
            // just "B", with no leading spaces.
            if (builder.length() > 0) {
                builder.append("  ");
            }
            builder.append(bean.title);
        }
        TextView nameTitleView = (TextView) view.findViewById(IdRes2.speaker_anchor_name_title);
        // When both parts are null or empty, the line is hidden entirely.
        if (builder.length() == 0) {
            if (nameTitleView != null) {
                nameTitleView.setVisibility(View.GONE);
            }
        } else if (nameTitleView != null) {
            nameTitleView.setVisibility(View.VISIBLE);
            nameTitleView.setText(builder.toString());
            // If the layout gives this view marquee ellipsizing, setSelected(true) is what starts
            // it scrolling.
            nameTitleView.setSelected(true);
        }

        String brief = bean.brief;
        // An empty brief hides the description view together with the speaker_des_more and
        // speaker_detail_more_mask views.
        if (brief == null || brief.length() == 0) {
            TextView desView = (TextView) view.findViewById(IdRes2.speaker_detail_des);
            if (desView != null) {
                desView.setVisibility(View.GONE);
            }
            TextView moreView = (TextView) view.findViewById(IdRes2.speaker_des_more);
            if (moreView != null) {
                moreView.setVisibility(View.GONE);
            }
            View maskView = view.findViewById(IdRes2.speaker_detail_more_mask);
            if (maskView != null) {
                maskView.setVisibility(View.GONE);
            }
        } else {
            // With a brief, only the description is made visible here; the more and mask views
            // keep their current visibility, and the top view, added as a pre-draw listener, gets
            // a turn once the text is laid out.
            TextView desView = (TextView) view.findViewById(IdRes2.speaker_detail_des);
            if (desView != null) {
                desView.setVisibility(View.VISIBLE);
                desView.setText(bean.brief);
                // 22 dp is converted to pixels, so the line height scales with screen density.
                TextViewCompat.setLineHeight(desView, SizeUtils.dp2px(22.0F));
                desView.getViewTreeObserver().addOnPreDrawListener(view);
            }
        }

        // FollowStatusObserver writes this same state as well, so whichever of the two runs last
        // sets what is shown.
        view.setFollowStatus(bean.isSubscribe);

        SimpleBoardItem specialListLabelVo = bean.specialListLabelVo;
        // A null label leaves the board view as it was; a specialListId of 0 or less hides it, and
        // a positive id shows the label name and stores the whole item as the view's tag for
        // BoardItemClick.
        if (specialListLabelVo != null) {
            TextView boardView = (TextView) view.findViewById(IdRes2.speaker_detail_board);
            if (specialListLabelVo.specialListId > 0) {
                if (boardView != null) {
                    boardView.setVisibility(View.VISIBLE);
                    boardView.setText(specialListLabelVo.labelName);
                    boardView.setTag(specialListLabelVo);
                    boardView.setOnClickListener(new BoardItemClick(view));
                }
            } else if (boardView != null) {
                boardView.setVisibility(View.GONE);
            }
        }

        TextView hotView = (TextView) view.findViewById(IdRes2.speaker_hot);
        // The hot line has four cases: with a score and a live count above 0 it uses the combined
        // string, for example the formatted score plus 5 lives; with only a score, the hot-only
        // string; with only a live count, the live-count string; with neither, the view is hidden.
        if (bean.score > 0L) {
            if (hotView != null) {
                hotView.setVisibility(View.VISIBLE);
            }
            String score = CommonUtils.formatCount(bean.score);
            if (bean.liveNum > 0) {
                if (hotView != null) {
                    hotView.setText(view.getContext().getString(
                            StringResources.lib_live_speaker_detail_hot_live_count, score,
                            Integer.valueOf(bean.liveNum)));
                }
            } else if (hotView != null) {
                // Visibility was already set to VISIBLE above in the score branch, so only the
                // text changes here.
                hotView.setText(view.getContext().getString(StringResources.lib_live_speaker_detail_only_hot, score));
            }
        } else if (bean.liveNum > 0) {
            if (hotView != null) {
                hotView.setVisibility(View.VISIBLE);
                hotView.setText(view.getContext().getString(
                        StringResources.lib_live_speaker_detail_only_live_count, Integer.valueOf(bean.liveNum)));
            }
        } else if (hotView != null) {
            hotView.setVisibility(View.GONE);
        }
    }
}
