/*
 * Expands the anchor description on tap. The description web view is resized to its full content
 * height, and the "more" text, its wrapper and the mask view are hidden.
 */
package j.k.h.e.anchor.viewmodel;

import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selmetix.lib.pui.utils.UITools;
import com.selmetix.midavex.live.anchor.detail.AnchorDetailTopFragment;

import app.live.nav.IdRes2;

public final class WebDescClickListener implements View.OnClickListener {
    public final AnchorDetailTopFragment fragment;

    @Override
    public final void onClick(View view) {
        AnchorDetailTopFragment anchorDetailTopFragment = this.fragment;
        View webRoot = anchorDetailTopFragment.getView();
        WebView webView = (WebView) (webRoot == null ? null : webRoot.findViewById(IdRes2.anchor_des_web));
        if (webView != null) {
            Integer measuredHeight = (Integer) anchorDetailTopFragment.getViewModel().status.getValue();
            // A missing status value counts as 0, so the content height alone decides.
            int height = measuredHeight == null ? 0 : measuredHeight.intValue();
            // The content height is multiplied by the scale and rounded up, for example 1500 × 1.5
            // = 2250. The larger of this and the status value is then used.
            int contentHeight = (int) Math.ceil((double) (webView.getContentHeight() * webView.getScale()));
            if (contentHeight >= height) {
                height = contentHeight;
            }
            int scaledMaximumDrawingCacheSize = ViewConfiguration.get(webView.getContext()).getScaledMaximumDrawingCacheSize();
            // Width × 4 bytes per pixel × height estimates the layer's bitmap size. For example,
            // 1080 × 4 × 2000 = 8,640,000 bytes. Above the drawing cache limit, the layer is
            // dropped.
            if (UITools.getScreenSize(webView.getContext()).getWidth() * 4 * height > scaledMaximumDrawingCacheSize) {
                View layerRoot = anchorDetailTopFragment.getView();
                WebView layerWebView = (WebView) (layerRoot == null ? null : layerRoot.findViewById(IdRes2.anchor_des_web));
                if (layerWebView != null) {
                    // With no layer type, the tall view is drawn without an offscreen layer.
                    layerWebView.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            }
            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
            // One extra pixel is added to the chosen height, and this fixed value replaces any
            // earlier height setting.
            layoutParams.height = height + 1;
            webView.setLayoutParams(layoutParams);
        }
        // The steps that hide the controls below run even when the web view was not found, so the
        // expand controls disappear whenever the fragment view exists.
        View moreWrapRoot = anchorDetailTopFragment.getView();
        View moreWrap = (View) (moreWrapRoot == null ? null : moreWrapRoot.findViewById(IdRes2.anchor_des_more_wrap));
        if (moreWrap != null) {
            moreWrap.setVisibility(View.GONE);
        }
        View maskRoot = anchorDetailTopFragment.getView();
        View webMask = (View) (maskRoot == null ? null : maskRoot.findViewById(IdRes2.anchor_des_web_mask));
        if (webMask != null) {
            webMask.setVisibility(View.GONE);
        }
        View moreRoot = anchorDetailTopFragment.getView();
        TextView textView = (TextView) (moreRoot == null ? null : moreRoot.findViewById(IdRes2.anchor_des_more));
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    public WebDescClickListener(AnchorDetailTopFragment anchorDetailTopFragment) {
        this.fragment = anchorDetailTopFragment;
    }
}
