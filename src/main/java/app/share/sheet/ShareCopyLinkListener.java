/*
 * Handles the share sheet's copy-link click. It copies the sheet's URL to the clipboard and shows
 * a success toast, dismisses the sheet, and then reports result code 3 to any registered callback.
 */
package app.share.sheet;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.selmetix.lib.active.share.SimpleShareSheet;
import com.selmetix.lib.pui.toast.PUIToast;

import app.res.common.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class ShareCopyLinkListener implements View.OnClickListener {
    public final SimpleShareSheet sheet;

    public ShareCopyLinkListener(SimpleShareSheet simpleShareSheet) {
        this.sheet = simpleShareSheet;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(sheet, "");
        // The copy and the toast only happen while the sheet has an activity. Dismissal and the
        // callback run in either case, so the caller still gets code 3 even when nothing was
        // copied.
        if (sheet.getActivity() != null) {
            ClipboardUtils.copyText(sheet.getUrl());
            PUIToast.showShortToast(ResourceIds.lib_common_copy_success);
        }
        sheet.dismiss();
        SimpleShareSheet.ShareCallback shareCallback = sheet.listener;
        if (shareCallback != null) {
            shareCallback.onResult(3);
        }
    }
}
