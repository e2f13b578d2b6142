/*
 * Applies a height reported as a string to the summary layout. It hides the live_fake_web web
 * view. For a positive height, it converts the height plus 15 from dp to pixels and passes the
 * result to the summary view's setWebFinishStatus, logging the height multiplied by the web view's
 * scale.
 */
package live.room.summary;

import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import app.live.nav.IdRes2;
import app.log.LogFacade;
import kotlin.jvm.internal.Intrinsics;

public final class WebHeightRunnable implements Runnable {
    public final LiveSummaryFragment fragment;
    public final String height;

    public WebHeightRunnable(LiveSummaryFragment liveSummaryFragment, String str) {
        this.fragment = liveSummaryFragment;
        this.height = str;
    }

    @Override
    public final void run() {
        LiveSummaryFragment liveSummaryFragment = this.fragment;
        String str = this.height;
        Intrinsics.checkNotNullParameter(liveSummaryFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$height");
        View view = liveSummaryFragment.getView();
        WebView webView = (WebView) (view == null ? null : view.findViewById(IdRes2.live_fake_web));
        if (webView != null) {
            // The web view is hidden before parsing, so it stays hidden even when the height is
            // zero or negative.
            webView.setVisibility(View.GONE);
        }
        // A string that is not a number makes parseFloat throw here, after the web view has been
        // hidden.
        float parseFloat = Float.parseFloat(str);
        if (parseFloat > 0.0f) {
            View view2 = liveSummaryFragment.getView();
            WebView webView2 = (WebView) (view2 != null ? view2.findViewById(IdRes2.live_fake_web) : null);
            if (webView2 != null) {
                LogFacade.error(Intrinsics.stringPlus("HeightJs height: ", webView2.getScale() * parseFloat));
            }
            LiveSummaryInfoView liveSummaryInfoView = liveSummaryFragment.summaryView;
            if (liveSummaryInfoView != null) {
                // For example, a height of "100" gives dp2px(115), the pixel count for 115 dp on
                // the device.
                liveSummaryInfoView.setWebFinishStatus(SizeUtils.dp2px(parseFloat + 15));
            }
        }
    }
}
