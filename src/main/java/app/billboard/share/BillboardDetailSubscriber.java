/*
 * Receives the billboard list detail envelope through ErrorSubscriber, so failures are only
 * logged, and on success updates the host activity's title bar.
 */
package app.billboard.share;

import com.selmetix.lib.active.billboard.W3CBillboardActivity;
import com.selmetix.lib.active.billboard.api.data.SpecialListDetail;
import com.selmetix.lib.pui.TitleBar;

import app.base.thread.ErrorSubscriber;
import app.res.common.DrawableIds;
import app.res.common.ViewIds;
import rtc.api.netservice.ResponseBody;

/**
 * Shows a loaded list's title and puts the share button, with the list as its tag, in the title bar.
 */
public final class BillboardDetailSubscriber extends ErrorSubscriber<ResponseBody<SpecialListDetail>> {
    public final W3CBillboardActivity host;

    public BillboardDetailSubscriber(W3CBillboardActivity host) {
        this.host = host;
    }

    @Override
    public void onNext(ResponseBody<SpecialListDetail> response) {
        SpecialListDetail detail = response.data;
        TitleBar titleBar = host.findViewById(ViewIds.titleBar);
        // A missing detail, a layout without the title bar, or a finishing activity leaves the
        // screen untouched.
        if (detail == null || titleBar == null || host.isFinishing()) {
            return;
        }
        titleBar.setTitle(detail.title);
        titleBar.setRightImage(DrawableIds.lib_active_ic_share, new BillboardShareClickListener(host));
        // The share image carries the loaded detail as its tag, replaced on each new response.
        titleBar.rightImg.setTag(detail);
    }
}
