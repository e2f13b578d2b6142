/*
 * Click listener that dismisses the RtcTipsDialog it was constructed with. It holds no other
 * state.
 */
package app.live.broadcast.control;

import android.view.View;

import com.selmetix.lib.pui.dialog.RtcTipsDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final RtcTipsDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RtcTipsDialog dialog2 = this.dialog;
        Intrinsics.checkNotNullParameter(dialog2, "$dialog");
        // The dialog is captured at construction, so this always closes that same instance.
        dialog2.dismiss();
    }

    public DismissDialogClickListener(RtcTipsDialog rtcTipsDialog) {
        this.dialog = rtcTipsDialog;
    }
}
