/*
 * A Runnable that takes the shared stream Uri from an incoming Intent's extras and resolves it to
 * a local file path with CommonUtils.getPathFromUri. It then passes that path to
 * apiService.chooseShareFile, whose ChooseShareFileCallback reports back under the fixed id
 * chooseShareFileCallback.
 */
package app.rtc.webjs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import app.common.CommonUtils;
/**
 * 解析 {@code android.intent.extra.STREAM} 对应本地文件路径后通知 H5（{@code chooseShareFileCallback}）。
 */
public final class ShareFileTask implements Runnable {

    public final RtcJsInterface host;
    public final Bundle extras;

    public ShareFileTask(RtcJsInterface host, Bundle extras) {
        this.host = host;
        this.extras = extras;
    }

    @Override
    public void run() {
        final RtcJsInterface host = this.host;
        final Bundle extras = this.extras;
        // Extras without EXTRA_STREAM are ignored, and extras itself must be non-null.
        if (extras.containsKey(Intent.EXTRA_STREAM)) {
            Parcelable parcelable = extras.getParcelable(Intent.EXTRA_STREAM);
            // A stream value that is not a Uri throws ClassCastException.
            Uri uri = (Uri) parcelable;
            String path = CommonUtils.getPathFromUri(host.activity, uri);
            // An unresolved or empty path stops the task here, so the page gets no notification.
            if (!TextUtils.isEmpty(path)) {
                host.apiService.chooseShareFile(path, new ChooseShareFileCallback(host, "chooseShareFileCallback"));
            }
        }
    }
}
