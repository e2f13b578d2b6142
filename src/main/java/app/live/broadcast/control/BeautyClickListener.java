/*
 * Handles a tap on the control bar's beauty entry: it closes the more-menu popup if the control
 * view holds one, runs the view's beauty action, and then records a usage event. The popup is read
 * from the control view on every click, so whatever popup the view holds at that moment is the one
 * closed.
 */
package app.live.broadcast.control;

import android.view.View;

import com.selmetix.lib.pui.popwindow.SmartPopupWindow;

import app.log2.CollectionUtils2;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import app.cache.ActionReporter;

public final class BeautyClickListener implements View.OnClickListener {
    /**
     * The control view whose popup is dismissed and whose beauty action runs. It is assigned once
     * in the constructor.
     */
    public final BottomControlView controlView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BottomControlView bottomControlView = this.controlView;
        Intrinsics.checkNotNullParameter(bottomControlView, "this$0");
        SmartPopupWindow smartPopupWindow = bottomControlView.morePopupWindow;
        // A null popup field only skips the dismiss step. The beauty action and the event
        // recording still run.
        if (smartPopupWindow != null) {
            smartPopupWindow.dismiss();
        }
        bottomControlView.onBeautyClick();
        // Uses the same action id and page label as BeautyIconClickListener. Change both together
        // to keep the recorded events consistent.
        ActionReporter.saveAction("922603190174", CollectionUtils2.mapOf(new Pair("Page", "\u8def\u6f14-\u4e3b\u64ad-\u7f8e\u989c")));
    }

    public BeautyClickListener(BottomControlView bottomControlView) {
        this.controlView = bottomControlView;
    }
}
