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
        SimpleShareSheet simpleShareSheet = this.sheet;
        int defaultValue = SimpleShareSheet.defaultValue;
        Intrinsics.checkNotNullParameter(simpleShareSheet, "");
        if (simpleShareSheet.getActivity() != null) {
            ClipboardUtils.copyText(simpleShareSheet.getUrl());
            PUIToast.showShortToast(ResourceIds.lib_common_copy_success);
        }
        simpleShareSheet.dismiss();
        SimpleShareSheet.ShareCallback shareCallback = simpleShareSheet.listener;
        if (shareCallback != null) {
            shareCallback.onResult(3);
        }
    }
}
