/*
 * Dismisses the share sheet on click without notifying its callback, unlike the cancel and
 * copy-link handlers, which each report a result code.
 */
package app.share.sheet;

import android.view.View;

import com.selmetix.lib.active.share.SimpleShareSheet;

import kotlin.jvm.internal.Intrinsics;

public final class ShareSheetDismissListener implements View.OnClickListener {
    public final SimpleShareSheet sheet;

    public ShareSheetDismissListener(SimpleShareSheet simpleShareSheet) {
        this.sheet = simpleShareSheet;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(sheet, "");
        sheet.dismiss();
    }
}
