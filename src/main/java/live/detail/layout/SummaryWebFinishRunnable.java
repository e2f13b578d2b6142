/*
 * Runs two independent steps against the fragment's current view: it hides the live_fake_web
 * WebView, then hands a pixel height to the summary view. A missing view skips only its own step.
 */
package live.detail.layout;

import android.view.View;
import android.webkit.WebView;

import app.live.nav.R;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.midavex.live.detail.hd.LiveSummaryHDFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

// 隐藏临时 WebView，并把网页高度(dp)交给简介控件
public final class SummaryWebFinishRunnable implements Runnable {
    public final LiveSummaryHDFragment summaryFragment;
    /**
     * Height in dp as text. It is parsed only when the summary view exists, and a non-numeric
     * string then throws NumberFormatException.
     */
    public final String height;

    @Override
    public final void run() {
        View view = summaryFragment.getView();
        WebView fakeWeb = (WebView) (view == null ? null : view.findViewById(R.id.live_fake_web));
        if (fakeWeb != null) {
            fakeWeb.setVisibility(View.GONE);
        }
        View rootView = summaryFragment.getView();
        LiveSummaryInfoView summary = (LiveSummaryInfoView) (rootView == null ? null
                : rootView.findViewById(R.id.summary));
        if (summary != null) {
            // dp2px scales by screen density and rounds, so "120" at density 3 becomes 360 px.
            summary.setWebFinishStatus(SizeUtils.dp2px(Float.parseFloat(height)));
        }
    }

    public SummaryWebFinishRunnable(LiveSummaryHDFragment summaryFragment, String height) {
        this.summaryFragment = summaryFragment;
        this.height = height;
    }
}
