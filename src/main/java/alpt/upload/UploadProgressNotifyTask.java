/*
 * Reports an upload's progress value to every listener registered on a CloudFileUploader, keyed by
 * the upload's guid.
 */
package alpt.upload;

import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UploadProgressNotifyTask implements Runnable {

    public final CloudFileUploader host;
    public final ALPTFileUploadInfo info;
    public final int progress;

    public UploadProgressNotifyTask(CloudFileUploader host, ALPTFileUploadInfo info, int progress) {
        this.host = host;
        this.info = info;
        this.progress = progress;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(info, "$info");
        // Loops over a copy of callbacks so listeners may register or unregister while being
        // notified; progress is passed through unchanged, with no range check.
        for (UploadListener it : CollectionsKt.toList(host.callbacks)) {
            String guid = info.guid;
            Intrinsics.checkNotNullExpressionValue(guid, "info.guid");
            it.onUploadProgress(guid, progress);
        }
    }
}
