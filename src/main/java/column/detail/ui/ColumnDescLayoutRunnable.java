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
        // heightText is parsed as dp, and a non-numeric value throws NumberFormatException. 15dp
        // is added, so "100" gives dp2px(115).
        int originHeight = SizeUtils.dp2px(Float.parseFloat(height) + 15);
        ColumnDetailTopView topView = activity.getTopView();

        // The padded height in px is kept on the top view for the expand click.
        topView.webContentHeight = originHeight;
        int i2 = IdRes2.column_des_web;

        //更新描述栏
        WebView findViewById = topView.findViewById(i2);
        if(findViewById != null) {
            //高度不小于 200dp 时显示“更多”
            if (originHeight >= SizeUtils.dp2px(200.0f)) {
                //显示更多
                View findViewById2 = topView.findViewById(IdRes2.column_des_more_layout);
                if (findViewById2 != null) {
                    findViewById2.setVisibility(View.VISIBLE);
                }
                TextView findViewById3 = topView.findViewById(IdRes2.column_des_more);
                if (findViewById3 != null) {
                    findViewById3.setVisibility(View.VISIBLE);
                }
                View findViewById4 = topView.findViewById(IdRes2.column_des_web_mask);
                if (findViewById4 != null) {
                    findViewById4.setVisibility(View.VISIBLE);
                }
                //固定高度为 150dp
                findViewById.getLayoutParams().height = SizeUtils.dp2px(150.0f);
            } else {
                //隐藏更多
                View findViewById5 = topView.findViewById(IdRes2.column_des_more_layout);
                if (findViewById5 != null) {
                    findViewById5.setVisibility(View.GONE);
                }
                TextView findViewById6 = topView.findViewById(IdRes2.column_des_more);
                if (findViewById6 != null) {
                    findViewById6.setVisibility(View.GONE);
                }
                View findViewById7 = topView.findViewById(IdRes2.column_des_web_mask);
                if (findViewById7 != null) {
                    findViewById7.setVisibility(View.GONE);
                }
                //高度多加 1px
                findViewById.getLayoutParams().height = originHeight + 1;
            }
            // The height was changed on the existing layout params, which alone does not start a
            // new layout pass.
            findViewById.requestLayout();
        }
        //背景设置为透明
        ((WebView) topView.findViewById(i2)).setBackgroundColor(Color.TRANSPARENT);
        // The fake WebView is set to GONE once the description height has been applied.
        WebView webView2 = (WebView) activity.findViewById(IdRes2.fake);
        if (webView2 != null) {
            webView2.setVisibility(View.GONE);
        }
    }
}
