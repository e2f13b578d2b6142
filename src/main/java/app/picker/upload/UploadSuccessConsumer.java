/*
 * RxJava Consumer that passes the uploaded image's iconId to Callback2.onSuccess; with a null
 * callback the response is dropped.
 */
package app.picker.upload;

import image.api.UploadImageResponse;

import io.reactivex.functions.Consumer;
import rtc.meeting.Callback2;

public final class UploadSuccessConsumer implements Consumer<UploadImageResponse> {
    public final Callback2 callback;

    public UploadSuccessConsumer(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(UploadImageResponse t) {
        UploadImageResponse response = t;
        if (callback != null) {
            // Only iconId is forwarded; the rest of the response is not used here.
            callback.onSuccess(response.iconId);
        }

    }
}
