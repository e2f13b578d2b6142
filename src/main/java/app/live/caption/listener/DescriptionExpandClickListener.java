/*
 * Expands the column description web view inside a ColumnDetailTopView to its full content height.
 * It then hides the collapsed-state controls: the more layout, the mask and the more label.
 */
package app.live.caption.listener;

import android.content.Context;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selmetix.lib.pui.utils.UITools;
import com.selmetix.midavex.live.column.widget.ColumnDetailTopView;

import app.res.common.ViewIds;

public final class DescriptionExpandClickListener implements View.OnClickListener {
    public final Context context;
    public final ColumnDetailTopView topView;

    public DescriptionExpandClickListener(Context context, ColumnDetailTopView topView) {
        this.context = context;
        this.topView = topView;
    }

    @Override
    public final void onClick(View v) {
        int maxDrawingCacheSize = ViewConfiguration.get(context).getScaledMaximumDrawingCacheSize();
        // The size estimate is screen width × 4 × content height. For example, width 1080 and
        // height 2000 give 8,640,000, which is compared with the scaled maximum drawing cache
        // size.
        int requiredCacheSize = UITools.getScreenSize(context).getWidth() * 4 * topView.webContentHeight;
        ViewGroup.LayoutParams params = null;
        // The expanded web view would not fit the drawing cache, so drop its layer
        if (requiredCacheSize > maxDrawingCacheSize) {
            WebView webView = (WebView) topView.findViewById(ViewIds.column_des_web);
            if (webView != null) {
                webView.setLayerType(0, null);
            }
        }
        int columnDesWeb = ViewIds.column_des_web;
        WebView webView = (WebView) topView.findViewById(columnDesWeb);
        if (webView != null) {
            params = webView.getLayoutParams();
        }
        if (params != null) {
            // The height becomes the content height plus one pixel, so 2000 becomes 2001; a
            // missing web view or missing params leaves the height unchanged.
            params.height = topView.webContentHeight + 1;
        }
        WebView webView1 = (WebView) topView.findViewById(columnDesWeb);
        if (webView1 != null) {
            // requestLayout is needed because changing params.height in place does not re-measure
            // the view by itself.
            webView1.requestLayout();
        }
        View moreLayout = topView.findViewById(ViewIds.column_des_more_layout);
        if (moreLayout != null) {
            // GONE rather than INVISIBLE, so the hidden controls take no space in the layout.
            moreLayout.setVisibility(View.GONE);
        }
        View webMask = topView.findViewById(ViewIds.column_des_web_mask);
        if (webMask != null) {
            webMask.setVisibility(View.GONE);
        }
        TextView more = (TextView) topView.findViewById(ViewIds.column_des_more);
        if (more != null) {
            more.setVisibility(View.GONE);
        }
    }
}
