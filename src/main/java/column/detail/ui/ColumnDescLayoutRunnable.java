/*
 * Applies the measured height of the column description to the detail top view. The height text,
 * in dp, is parsed, padded by 15 dp and converted to px. That value is stored on the top view. It
 * also decides whether the description WebView is clipped to 150 dp behind a "more" control and
 * mask, or sized to its full height. The run then makes the description background transparent and
 * hides the fake WebView.
 */
package column.detail.ui;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import com.selmetix.midavex.live.column.widget.ColumnDetailTopView;

import app.live.nav.IdRes2;
import kotlin.jvm.internal.Intrinsics;

/** 调整栏目简介的布局*/
public final class ColumnDescLayoutRunnable implements Runnable {
    public final ColumnDetailActivityRefactor activity;
    public final String heightText;

    public ColumnDescLayoutRunnable(ColumnDetailActivityRefactor activity, String heightText) {
        this.activity = activity;
        this.heightText = heightText;
    }

    @Override
    public final void run() {
        String height = heightText;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(height, "$height");
        // Float.parseFloat throws NumberFormatException on non-numeric text, so the height must be
        // a plain number; e.g. "185" gives dp2px(200), exactly the threshold below, so the "more"
        // branch is taken.
        int originHeight = SizeUtils.dp2px(Float.parseFloat(height) + 15);
        ColumnDetailTopView topView = activity.getTopView();

        // The padded height in px is kept on the top view for the expand click.
        topView.webContentHeight = originHeight;

        //更新描述栏
        WebView desWebView = topView.findViewById(IdRes2.column_des_web);
        if(desWebView != null) {
            //高度不小于 200dp 时显示“更多”
            if (originHeight >= SizeUtils.dp2px(200.0f)) {
                //显示更多
                View moreLayout = topView.findViewById(IdRes2.column_des_more_layout);
                if (moreLayout != null) {
                    moreLayout.setVisibility(View.VISIBLE);
                }
                TextView moreView = topView.findViewById(IdRes2.column_des_more);
                if (moreView != null) {
                    moreView.setVisibility(View.VISIBLE);
                }
                View webMask = topView.findViewById(IdRes2.column_des_web_mask);
                if (webMask != null) {
                    webMask.setVisibility(View.VISIBLE);
                }
                //固定高度为 150dp
                desWebView.getLayoutParams().height = SizeUtils.dp2px(150.0f);
            } else {
                //隐藏更多
                View moreLayout = topView.findViewById(IdRes2.column_des_more_layout);
                if (moreLayout != null) {
                    moreLayout.setVisibility(View.GONE);
                }
                TextView moreView = topView.findViewById(IdRes2.column_des_more);
                if (moreView != null) {
                    moreView.setVisibility(View.GONE);
                }
                View webMask = topView.findViewById(IdRes2.column_des_web_mask);
                if (webMask != null) {
                    webMask.setVisibility(View.GONE);
                }
                //高度多加 1px
                desWebView.getLayoutParams().height = originHeight + 1;
            }
            // Changing layoutParams.height alone does not re-measure the view; requestLayout makes
            // the new height take effect.
            desWebView.requestLayout();
        }
        //背景设置为透明
        ((WebView) topView.findViewById(IdRes2.column_des_web)).setBackgroundColor(Color.TRANSPARENT);
        WebView fakeWebView = (WebView) activity.findViewById(IdRes2.fake);
        if (fakeWebView != null) {
            fakeWebView.setVisibility(View.GONE);
        }
    }
}
