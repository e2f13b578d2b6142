/*
 * Dismisses the dialog first and then forwards the click to the builder's negative listener, if
 * one is set, with the dialog and BUTTON_NEGATIVE.
 */
package app.upload.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.selmetix.midavex.live.alpt.view.ALPTConfirmDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * 确认对话框取消按钮的点击事件
 */
public final class ConfirmNegativeClickListener implements View.OnClickListener {

    public final ALPTConfirmDialog dialog;
    public final ALPTConfirmDialog.Builder builder;

    public ConfirmNegativeClickListener(ALPTConfirmDialog dialog, ALPTConfirmDialog.Builder builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(builder, "$b");
        // Dismissal comes before the listener runs, so the dialog closes even when no listener is
        // set and the listener sees it already dismissed.
        dialog.dismiss();
        DialogInterface.OnClickListener l = builder.getNegativeListener();
        if (l != null) {
            l.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
