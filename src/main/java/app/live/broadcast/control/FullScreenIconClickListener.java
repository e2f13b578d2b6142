/*
 * Routes a tap to the BottomControlView held in controlView. The clicked view argument is never
 * read, so the result depends only on that view's state at click time.
 */
package app.live.broadcast.control;

import android.view.View;

import com.selmetix.lib.pui.popwindow.SmartPopupWindow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same steps as FullScreenClickListener: close the "more" popup if it exists, then call
 * onFullScreenClick.
 */
public final class FullScreenIconClickListener implements View.OnClickListener {
    public final BottomControlView controlView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomControlView bottomControlView = this.controlView;
        // Throws on the first click if the listener was built with a null view, before any popup
        // is touched.
        Intrinsics.checkNotNullParameter(bottomControlView, "this$0");
        SmartPopupWindow smartPopupWindow = bottomControlView.morePopupWindow;
        // With no popup open, dismissing is skipped but fullscreen still starts.
        if (smartPopupWindow != null) {
            smartPopupWindow.dismiss();
        }
        bottomControlView.onFullScreenClick();
    }

    public FullScreenIconClickListener(BottomControlView bottomControlView) {
        this.controlView = bottomControlView;
    }
}
