/*
 * Recomputes a view's horizontal padding from its current measured size. The size is read when run
 * executes, and a view that has not been laid out reports a width of 0, which takes the branch
 * that clears the padding.
 */
package app.login.fragment;

import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ViewCenterPaddingRunnable implements Runnable {
    public final View view;

    public ViewCenterPaddingRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        int i = BaseLoginFragment.DEFAULT_FRAGMENT_TYPE;
        Intrinsics.checkNotNullParameter(view, "$this_apply");
        // On wide landscape layouts, pad both sides so the content stays 500dp wide.
        int px2dp = SizeUtils.px2dp(view.getWidth());
        if (px2dp > 500 && view.getWidth() > view.getHeight()) {
            // For example, a landscape view 900 dp wide has 400 dp above the limit, which is
            // converted to px and halved, giving 200 dp of padding on each side.
            int dp2px = SizeUtils.dp2px(px2dp - 500) / 2;
            view.setPadding(dp2px, 0, dp2px, 0);
            return;
        }
        // Vertical padding is set to 0 in both branches, replacing any value set elsewhere.
        view.setPadding(0, 0, 0, 0);
    }
}
