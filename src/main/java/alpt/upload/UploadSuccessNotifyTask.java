/*
 * Announces a finished upload to every listener registered on a CloudFileUploader, handing over
 * the upload's guid together with the file id the upload produced.
 */
package alpt.upload;

import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UploadSuccessNotifyTask implements Runnable {

    public final CloudFileUploader host;
    public final ALPTFileUploadInfo info;
    public final String fileId;

    public UploadSuccessNotifyTask(CloudFileUploader host, ALPTFileUploadInfo info, String fileId) {
        this.host = host;
        this.info = info;
        this.fileId = fileId;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(info, "$info");
        // A null fileId fails here, before any listener is called, whereas a null guid fails only
        // once the loop reaches its first listener.
        Intrinsics.checkNotNullParameter(fileId, "$fileId");
        for (UploadListener listener : CollectionsKt.toList(host.callbacks)) {
            String guid = info.guid;
            Intrinsics.checkNotNullExpressionValue(guid, "info.guid");
            listener.onUploadSuccess(guid, fileId);
        }
    }
}
