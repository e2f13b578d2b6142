/*
 * Reacts to each AnchorData emission on the activity screen. A non-empty detail is loaded into the
 * hidden fake_web view so its content can be laid out, and an empty one hides that view. For an
 * anchor that is not cancelled, the title bar gets a right-hand icon whose click opens the share
 * sheet through ShareClickListener. A null emission changes nothing.
 */
package j.k.h.e.anchor.viewmodel;

import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.Observer;

import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.anchor.api.data.AnchorData;
import com.selmetix.midavex.live.anchor.detail.AnchorInstActivity;

import app.common.CommonUtils;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;

public final class AnchorDetailObserver implements Observer {
    public final AnchorInstActivity activity;

    @Override
    public final void onChanged(Object it) {
        AnchorInstActivity anchorInstActivity = this.activity;
        AnchorData anchorData = (AnchorData) it;
        if (anchorData != null) {
            String anchorDetail = anchorData.getAnchorDetail();
            if (!(anchorDetail == null || anchorDetail.length() == 0)) {
                // The HTML goes through wrapHtmlForMeasure, not the wrapHtml that
                // AnchorDetailTopObserver uses for the visible description web view.
                String measureHtml = CommonUtils.wrapHtmlForMeasure(anchorData.getAnchorDetail());
                WebView webView = (WebView) anchorInstActivity.findViewById(IdRes2.fake_web);
                if (webView != null) {
                    webView.loadDataWithBaseURL(null, measureHtml, "text/html", "utf-8", null);
                }
            } else {
                WebView fakeWeb = (WebView) anchorInstActivity.findViewById(IdRes2.fake_web);
                if (fakeWeb != null) {
                    fakeWeb.setVisibility(View.GONE);
                }
            }
            if (!anchorData.getIsCancelled()) {
                TitleBar titleBar = (TitleBar) anchorInstActivity.findViewById(IdRes2.anchor_detail_title);
                if (titleBar != null) {
                    titleBar.setRightImage(DrawableRes2.anchor_more_black, new ShareClickListener(anchorInstActivity));
                }
            }
        }
    }

    public AnchorDetailObserver(AnchorInstActivity anchorInstActivity) {
        this.activity = anchorInstActivity;
    }
}
