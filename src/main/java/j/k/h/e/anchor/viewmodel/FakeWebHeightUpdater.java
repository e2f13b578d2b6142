/*
 * Finishes measuring the hidden fake_web view. It logs that view's height and content height,
 * hides the view, and posts a pixel height derived from the given text to the status LiveData of
 * the activity's view model.
 */
package j.k.h.e.anchor.viewmodel;

import android.view.View;
import android.webkit.WebView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.midavex.live.anchor.detail.AnchorInstActivity;

import app.log.LogFacade;
import app.live.nav.IdRes2;

public final class FakeWebHeightUpdater implements Runnable {
    public final AnchorInstActivity activity;
    public final String height;

    @Override
    public final void run() {
        AnchorInstActivity anchorInstActivity = this.activity;
        String heightText = this.height;
        WebView contentWeb = (WebView) anchorInstActivity.findViewById(IdRes2.fake_web);
        Integer contentHeight = contentWeb == null ? null : Integer.valueOf(contentWeb.getContentHeight());
        WebView measuredWeb = (WebView) anchorInstActivity.findViewById(IdRes2.fake_web);
        LogFacade.log("fake web viewHeight: " + String.valueOf(measuredWeb != null ? Integer.valueOf(measuredWeb.getHeight()) : null) + " contentHeight:" + contentHeight);
        WebView webView = (WebView) anchorInstActivity.findViewById(IdRes2.fake_web);
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        // The text is read as a dp value, padded by 15, rounded up, then converted to pixels. For
        // example, "120.4" gives 135.4, then 136 after ceil, then dp2px(136). Text that is not a
        // number throws NumberFormatException here.
        anchorInstActivity.getViewModel().status.postValue(SizeUtils.dp2px((float) Math.ceil(15.0d + Double.parseDouble(heightText))));
    }

    public FakeWebHeightUpdater(AnchorInstActivity anchorInstActivity, String height) {
        this.activity = anchorInstActivity;
        this.height = height;
    }
}
