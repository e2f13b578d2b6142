/*
 * Handles the share sheet's cancel click. It dismisses the sheet immediately and, when a callback
 * is registered, reports result code 4 to it; with no callback the sheet just closes.
 */
package app.share.sheet;

import android.view.View;

import com.selmetix.lib.active.share.SimpleShareSheet;

import kotlin.jvm.internal.Intrinsics;

public final class ShareCancelListener implements View.OnClickListener {
    public final SimpleShareSheet sheet;

    public ShareCancelListener(SimpleShareSheet simpleShareSheet) {
        this.sheet = simpleShareSheet;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(sheet, "");
        sheet.dismissImmediately();
        SimpleShareSheet.ShareCallback shareCallback = sheet.listener;
        if (shareCallback != null) {
            shareCallback.onResult(4);
        }
    }
}
