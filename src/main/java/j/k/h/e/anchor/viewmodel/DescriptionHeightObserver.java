/*
 * Reacts to each reported description content height by showing the description block and sizing
 * its web view. A height at or above 200dp (converted to pixels) clips the web view to 150dp and
 * shows the "more" wrapper, the "more" text and the mask. A smaller positive height hides those
 * three views and sizes the web view to the content height plus one pixel. Every view is looked up
 * again from the fragment's root view, so when the fragment has no view, each step is skipped
 * instead of touching views. A height of zero or less changes nothing at all.
 */
package j.k.h.e.anchor.viewmodel;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.midavex.live.anchor.detail.AnchorDetailTopFragment;

import app.client.live.ui.R;

/**
 * Shows the anchor description once its content height is known; tall descriptions are
 * cut to a fixed height with a "more" entry and a mask.
 */
public final class DescriptionHeightObserver implements Observer<Integer> {
    public final AnchorDetailTopFragment fragment;

    @Override
    public final void onChanged(Integer h) {
        Fragment fragment = this.fragment;
        // Zero or negative heights return without any change, so the block keeps whatever
        // visibility it already had.
        if (h.intValue() > 0) {
            View root = fragment.getView();
            RelativeLayout layout = (RelativeLayout) (root == null ? null
                    : root.findViewById(R.id.anchor_des_layout));
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            View webRoot = fragment.getView();
            WebView web = (WebView) (webRoot == null ? null : webRoot.findViewById(R.id.anchor_des_web));
            if (web != null) {
                // The threshold is in pixels; for example, on a screen with density 3, 200dp is
                // 600px, so a reported height of 600 or more takes the clipped branch.
                int maxHeight = SizeUtils.dp2px(200.0F);
                // The reported height is compared directly with a pixel value, so it is treated as
                // a pixel height.
                if (h.intValue() >= maxHeight) {
                    View wrapRoot = fragment.getView();
                    View moreWrap;
                    if (wrapRoot == null) {
                        moreWrap = null;
                    } else {
                        moreWrap = wrapRoot.findViewById(R.id.anchor_des_more_wrap);
                    }
                    if (moreWrap != null) {
                        moreWrap.setVisibility(View.VISIBLE);
                    }
                    View moreRoot = fragment.getView();
                    TextView more = (TextView) (moreRoot == null ? null : moreRoot.findViewById(R.id.anchor_des_more));
                    if (more != null) {
                        more.setVisibility(View.VISIBLE);
                    }
                    View maskRoot = fragment.getView();
                    View mask;
                    if (maskRoot == null) {
                        mask = null;
                    } else {
                        mask = maskRoot.findViewById(R.id.anchor_des_web_mask);
                    }
                    if (mask != null) {
                        mask.setVisibility(View.VISIBLE);
                    }
                    // The clipped height is smaller than the threshold, so every tall description
                    // shows at the same 150dp, however far it exceeds 200dp.
                    web.getLayoutParams().height = SizeUtils.dp2px(150.0F);
                } else {
                    View wrapRoot = fragment.getView();
                    View moreWrap;
                    if (wrapRoot == null) {
                        moreWrap = null;
                    } else {
                        moreWrap = wrapRoot.findViewById(R.id.anchor_des_more_wrap);
                    }
                    if (moreWrap != null) {
                        moreWrap.setVisibility(View.GONE);
                    }
                    View moreRoot = fragment.getView();
                    TextView more = (TextView) (moreRoot == null ? null : moreRoot.findViewById(R.id.anchor_des_more));
                    if (more != null) {
                        more.setVisibility(View.GONE);
                    }
                    View maskRoot = fragment.getView();
                    View mask;
                    if (maskRoot == null) {
                        mask = null;
                    } else {
                        mask = maskRoot.findViewById(R.id.anchor_des_web_mask);
                    }
                    if (mask != null) {
                        mask.setVisibility(View.GONE);
                    }
                    // The web view gets one pixel more than the reported height; for example, 300
                    // becomes 301.
                    web.getLayoutParams().height = h.intValue() + 1;
                }
                // The height was changed on the existing layout params object, which does not
                // start a new layout by itself, so both branches need this request.
                web.requestLayout();
            }
            View bgRoot = fragment.getView();
            WebView bgWeb = (WebView) (bgRoot != null ? bgRoot.findViewById(R.id.anchor_des_web) : null);
            if (bgWeb != null) {
                // Runs for any positive height, even when no web view was found above, because the
                // web view is looked up again here.
                bgWeb.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    public DescriptionHeightObserver(AnchorDetailTopFragment fragment) {
        this.fragment = fragment;
    }
}
