/*
 * Click handler for one share target: it has the sheet share with scene 2, then reports 2 to the
 * sheet's callback if one is set.
 */
package app.share.sheet;

import android.view.View;

import com.selmetix.lib.active.share.SimpleShareSheet;

import kotlin.jvm.internal.Intrinsics;

public final class ShareMomentsListener implements View.OnClickListener {
    public final SimpleShareSheet sheet;

    public ShareMomentsListener(SimpleShareSheet simpleShareSheet) {
        this.sheet = simpleShareSheet;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(sheet, "");
        sheet.shareWithScene(2);
        // The callback is read at click time, not at construction, so one set on the sheet later
        // still gets the result; a null callback skips the report.
        SimpleShareSheet.ShareCallback shareCallback = sheet.listener;
        if (shareCallback != null) {
            shareCallback.onResult(2);
        }
    }
}
