package com.selmetix.lib.pui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.selmetix.lib.pui.R;

/**
 * A spinner with a label (R.id.progressBar1) under it, empty until the caller sets it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.lib_pui_loading_dialog);
    }

    public void setOnTouchOutsideCancel(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
