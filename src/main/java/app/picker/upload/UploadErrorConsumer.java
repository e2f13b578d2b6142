/*
 * Turns any upload Throwable into one onError call on the Callback2, tagged "uploadImg", with code
 * -1 and the upload-failure text.
 */
package app.picker.upload;

import com.blankj.utilcode.util.Utils;

import app.res.StringResourceIds;
import rtc.meeting.Callback2;

import io.reactivex.functions.Consumer;

public final class UploadErrorConsumer implements Consumer<Throwable> {
    public final Callback2 callback;

    public UploadErrorConsumer(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable t) {
        if (callback != null) {
            // The Throwable's own message is dropped. The text comes from the application context,
            // so no Activity is needed.
            callback.onError("uploadImg", -1, Utils.getApp().getString(StringResourceIds.rtc_upload_fa));
        }

    }
}
