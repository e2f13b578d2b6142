/*
 * Turns a click on an upload row into a retry request: the clicked view's tag is expected to hold
 * the row's ALPTFileUploadInfo, which is passed to the adapter's listener through onRetry.
 */
package app.upload.ui;

import android.view.View;

import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo;

import kotlin.jvm.internal.Intrinsics;

public final class UploadItemClickListener implements View.OnClickListener {

    public final UploadingTaskAdapter adapter;

    public UploadItemClickListener(UploadingTaskAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Object tag = v.getTag();
        ALPTFileUploadInfo info = null;
        // A missing tag, a tag of another type or an adapter without a listener makes the click a
        // no-op.
        if (tag instanceof ALPTFileUploadInfo) {
            info = (ALPTFileUploadInfo) tag;
        }
        if (info != null) {
            UploadingTaskAdapter.UploadTaskListener taskListener = adapter.listener;
            if (taskListener != null) {
                taskListener.onRetry(info);
            }
        }
    }
}
