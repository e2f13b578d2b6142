/*
 * Delivers one upload failure to every listener registered on a CloudFileUploader, passing the
 * upload's guid with the error code and message; as a Runnable it can be posted to whichever
 * thread should run the delivery.
 */
package alpt.upload;

import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UploadErrorNotifyTask implements Runnable {

    public final CloudFileUploader host;
    public final ALPTFileUploadInfo info;
    public final int code;
    public final String message;

    public UploadErrorNotifyTask(CloudFileUploader host, ALPTFileUploadInfo info, int code, String message) {
        this.host = host;
        this.info = info;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(info, "$info");
        Intrinsics.checkNotNullParameter(message, "$msg");
        // Iterates over a new list copied from callbacks, so a listener that adds or removes
        // itself inside its callback does not disturb the loop.
        for (UploadListener listener : CollectionsKt.toList(host.callbacks)) {
            String guid = info.guid;
            // Checked once per listener, so with no listeners a null guid goes unnoticed.
            Intrinsics.checkNotNullExpressionValue(guid, "info.guid");
            listener.onUploadError(guid, code, message);
        }
    }
}
