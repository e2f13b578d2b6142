package app.live.broadcast.control;

import android.view.View;

import com.selmetix.lib.pui.popwindow.SmartPopupWindow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the full-screen entry of the control bar's more menu. It closes the popup when one is
 * present, then calls the control view's full-screen action.
 */
public final class FullScreenClickListener implements View.OnClickListener {
    public final BottomControlView controlView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomControlView bottomControlView = this.controlView;
        Intrinsics.checkNotNullParameter(bottomControlView, "this$0");
        SmartPopupWindow smartPopupWindow = bottomControlView.morePopupWindow;
        // Closing the menu comes before the mode switch. A null popup field only skips the
        // dismiss.
        if (smartPopupWindow != null) {
            smartPopupWindow.dismiss();
        }
        bottomControlView.onFullScreenClick();
    }

    public FullScreenClickListener(BottomControlView bottomControlView) {
        this.controlView = bottomControlView;
    }
}
