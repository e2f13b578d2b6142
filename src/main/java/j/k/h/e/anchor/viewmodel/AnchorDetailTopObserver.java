/*
 * Fills the anchor header of AnchorDetailTopFragment from each AnchorData emission: avatar, live
 * badge, name, follow control, board label, fan and live counts, introduction and the HTML
 * description. Every view is found through the fragment's root view, so while getView returns null
 * each lookup yields null and that step is skipped. A cancelled anchor takes a short branch that
 * hides almost everything, and other anchors show each part only when its data is present. The
 * board label carries its data as a view tag for BoardItemClickListener, and the description is
 * loaded into anchor_des_web while its block is left INVISIBLE here.
 */
package j.k.h.e.anchor.viewmodel;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.lib.pui.widget.AvatarLiveIcon;
import com.selmetix.midavex.live.anchor.api.data.AnchorData;
import com.selmetix.midavex.live.anchor.detail.AnchorDetailTopFragment;

import app.common.CommonUtils;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import app.media.MediaHelper;

public final class AnchorDetailTopObserver implements Observer {
    /**
     * The fragment whose views this observer updates.
     */
    public final AnchorDetailTopFragment fragment;

    @Override
    public final void onChanged(Object it) {
        AnchorDetailTopFragment anchorDetailTopFragment = this.fragment;
        AnchorData anchorData = (AnchorData) it;
        // A null emission leaves every view as it is.
        if (anchorData != null) {
            // A cancelled anchor gets a placeholder avatar and a fixed name, and every other
            // header part is hidden. The branch returns before the normal rendering
            // below.
            if (anchorData.getIsCancelled()) {
                View iconRoot = anchorDetailTopFragment.getView();
                // No icon id is passed here, only the placeholder drawable.
                MediaHelper.loadCircleImage((ImageView) (iconRoot == null ? null : iconRoot.findViewById(IdRes2.anchor_detail_icon)), 8.0f, DrawableRes2.default_member_b);
                View statusRoot = anchorDetailTopFragment.getView();
                AvatarLiveIcon liveStatusIcon = (AvatarLiveIcon) (statusRoot == null ? null : statusRoot.findViewById(IdRes2.anchor_live_status));
                if (liveStatusIcon != null) {
                    liveStatusIcon.setVisibility(View.GONE);
                }
                View followRoot = anchorDetailTopFragment.getView();
                LinearLayout followLayout = (LinearLayout) (followRoot == null ? null : followRoot.findViewById(IdRes2.anchor_detail_follow));
                if (followLayout != null) {
                    followLayout.setVisibility(View.GONE);
                }
                View nameRoot = anchorDetailTopFragment.getView();
                TextView nameText = (TextView) (nameRoot == null ? null : nameRoot.findViewById(IdRes2.anchor_detail_name));
                if (nameText != null) {
                    // The name comes from a string resource, not from getAnchorName.
                    nameText.setText(StringResources.lib_live_anchor_name_cancelled);
                }
                View boardRoot = anchorDetailTopFragment.getView();
                TextView boardText = (TextView) (boardRoot == null ? null : boardRoot.findViewById(IdRes2.anchor_detail_board));
                if (boardText != null) {
                    boardText.setVisibility(View.GONE);
                }
                View hotRoot = anchorDetailTopFragment.getView();
                TextView hotText = (TextView) (hotRoot == null ? null : hotRoot.findViewById(IdRes2.anchor_hot));
                if (hotText != null) {
                    hotText.setVisibility(View.GONE);
                }
                View sloganRoot = anchorDetailTopFragment.getView();
                TextView sloganText = (TextView) (sloganRoot == null ? null : sloganRoot.findViewById(IdRes2.anchor_slogan));
                if (sloganText != null) {
                    sloganText.setVisibility(View.GONE);
                }
                View desRoot = anchorDetailTopFragment.getView();
                RelativeLayout desLayout = (RelativeLayout) (desRoot != null ? desRoot.findViewById(IdRes2.anchor_des_layout) : null);
                if (desLayout != null) {
                    desLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            // In the normal path each part below is set explicitly to VISIBLE, INVISIBLE or GONE,
            // so a view hidden by an earlier cancelled emission can come back.
            View iconRoot = anchorDetailTopFragment.getView();
            ImageView iconImage = (ImageView) (iconRoot == null ? null : iconRoot.findViewById(IdRes2.anchor_detail_icon));
            String anchorIconId = anchorData.getAnchorIconId();
            int defaultAvatar = DrawableRes2.default_member_b;
            // The icon id is loaded with a corner radius of 8.0, and default_member_b fills both
            // trailing drawable arguments.
            MediaHelper.loadCornerImage(iconImage, anchorIconId, 8.0f, defaultAvatar, defaultAvatar);
            View statusRoot = anchorDetailTopFragment.getView();
            AvatarLiveIcon liveStatusIcon = (AvatarLiveIcon) (statusRoot == null ? null : statusRoot.findViewById(IdRes2.anchor_live_status));
            if (liveStatusIcon != null) {
                // The live badge shows only while the anchor is living.
                liveStatusIcon.setVisibility(anchorData.getIsLiving() ? View.VISIBLE : View.GONE);
            }
            View nameRoot = anchorDetailTopFragment.getView();
            TextView nameText = (TextView) (nameRoot == null ? null : nameRoot.findViewById(IdRes2.anchor_detail_name));
            if (nameText != null) {
                // The name is passed as is, so a null name leaves the view with empty text.
                nameText.setText(anchorData.getAnchorName());
            }
            View followRoot = anchorDetailTopFragment.getView();
            LinearLayout followLayout = (LinearLayout) (followRoot == null ? null : followRoot.findViewById(IdRes2.anchor_detail_follow));
            if (followLayout != null) {
                // Follow must be made visible again here because the cancelled branch hides it and
                // the same views receive later emissions.
                followLayout.setVisibility(View.VISIBLE);
            }
            // A board label needs a non-null label object with a positive specialListId. An id of
            // 0 or below hides the label, just as a missing object does.
            if (anchorData.getSpecialListLabelVo() == null || anchorData.getSpecialListLabelVo().specialListId <= 0) {
                View boardRoot = anchorDetailTopFragment.getView();
                TextView boardText = (TextView) (boardRoot == null ? null : boardRoot.findViewById(IdRes2.anchor_detail_board));
                if (boardText != null) {
                    boardText.setVisibility(View.GONE);
                }
            } else {
                View boardRoot = anchorDetailTopFragment.getView();
                TextView boardText = (TextView) (boardRoot == null ? null : boardRoot.findViewById(IdRes2.anchor_detail_board));
                if (boardText != null) {
                    boardText.setVisibility(View.VISIBLE);
                    boardText.setText(anchorData.getSpecialListLabelVo().labelName);
                    // The label object is stored as the view tag, and the shared
                    // BoardItemClickListener reads it back on click, so that listener needs no
                    // state of its own for each view.
                    boardText.setTag(anchorData.getSpecialListLabelVo());
                    boardText.setOnClickListener(BoardItemClickListener.instance);
                }
            }
            View hotRoot = anchorDetailTopFragment.getView();
            TextView hotText = (TextView) (hotRoot == null ? null : hotRoot.findViewById(IdRes2.anchor_hot));
            if (hotText != null) {
                // The stats line is built from up to two parts, each added only when its count is
                // above zero, with two spaces between them. For example, 12 fans and 3 lives give
                // the fans string, two spaces, then the live-count string. 12 fans and 0 lives
                // give the fans string alone. When both are zero the builder stays empty and the
                // view is hidden.
                StringBuilder sb = new StringBuilder();
                if (anchorData.getFansNum() > 0) {
                    sb.append(hotText.getContext().getString(StringResources.lib_live_anchor_fans, Integer.valueOf(anchorData.getFansNum())));
                }
                if (anchorData.liveNum > 0) {
                    if (sb.length() > 0) {
                        sb.append("  ");
                    }
                    sb.append(hotText.getContext().getString(StringResources.lib_live_speaker_detail_only_live_count, Integer.valueOf(anchorData.liveNum)));
                }
                if (sb.length() > 0) {
                    hotText.setVisibility(View.VISIBLE);
                    hotText.setText(sb.toString());
                } else {
                    hotText.setVisibility(View.GONE);
                }
            }
            String anchorIntroduction = anchorData.getAnchorIntroduction();
            // A null or empty introduction hides the slogan view. Otherwise the same anchor_slogan
            // view is looked up twice, once to make it visible and once to set its text.
            if (anchorIntroduction == null || anchorIntroduction.length() == 0) {
                View sloganRoot = anchorDetailTopFragment.getView();
                TextView sloganText = (TextView) (sloganRoot == null ? null : sloganRoot.findViewById(IdRes2.anchor_slogan));
                if (sloganText != null) {
                    sloganText.setVisibility(View.GONE);
                }
            } else {
                View sloganRoot = anchorDetailTopFragment.getView();
                TextView sloganText = (TextView) (sloganRoot == null ? null : sloganRoot.findViewById(IdRes2.anchor_slogan));
                if (sloganText != null) {
                    sloganText.setVisibility(View.VISIBLE);
                }
                View introRoot = anchorDetailTopFragment.getView();
                TextView introText = (TextView) (introRoot == null ? null : introRoot.findViewById(IdRes2.anchor_slogan));
                if (introText != null) {
                    introText.setText(anchorData.getAnchorIntroduction());
                }
            }
            String anchorDetail = anchorData.getAnchorDetail();
            // A null or empty detail hides the whole description block and ends the method,
            // whether or not the layout was found.
            if (anchorDetail == null || anchorDetail.length() == 0) {
                View desRoot = anchorDetailTopFragment.getView();
                RelativeLayout desLayout = (RelativeLayout) (desRoot != null ? desRoot.findViewById(IdRes2.anchor_des_layout) : null);
                if (desLayout != null) {
                    desLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            View desRoot = anchorDetailTopFragment.getView();
            RelativeLayout desLayout = (RelativeLayout) (desRoot == null ? null : desRoot.findViewById(IdRes2.anchor_des_layout));
            if (desLayout != null) {
                // INVISIBLE: the block keeps its layout space but is not drawn. Nothing in
                // this method makes it VISIBLE.
                desLayout.setVisibility(View.INVISIBLE);
            }
            View desWebRoot = anchorDetailTopFragment.getView();
            WebView webView = (WebView) (desWebRoot != null ? desWebRoot.findViewById(IdRes2.anchor_des_web) : null);
            if (webView != null) {
                webView.loadDataWithBaseURL("file:///android_asset/", CommonUtils.wrapHtml(anchorData.getAnchorDetail()), "text/html", "utf-8", null);
            }
        }
    }

    public AnchorDetailTopObserver(AnchorDetailTopFragment anchorDetailTopFragment) {
        this.fragment = anchorDetailTopFragment;
    }
}
