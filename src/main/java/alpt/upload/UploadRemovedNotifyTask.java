/*
 * Tells every listener registered on a CloudFileUploader that an upload was cancelled, identifying
 * it only by the upload's guid.
 */
package alpt.upload;

import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UploadRemovedNotifyTask implements Runnable {

    public final CloudFileUploader host;
    public final ALPTFileUploadInfo info;

    public UploadRemovedNotifyTask(CloudFileUploader host, ALPTFileUploadInfo info) {
        this.host = host;
        this.info = info;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(info, "$info");
        // A copy of callbacks is iterated, so listener changes made during onUploadCancel take
        // effect only on the next notification.
        for (UploadListener listener : CollectionsKt.toList(host.callbacks)) {
            String guid = info.guid;
            Intrinsics.checkNotNullExpressionValue(guid, "info.guid");
            listener.onUploadCancel(guid);
        }
    }
}
