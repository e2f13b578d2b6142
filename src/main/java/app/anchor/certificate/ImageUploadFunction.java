/*
 * RxJava Function that turns a local image path into an upload. The file is wrapped as an
 * image/jpeg multipart part named "file" and sent through RtcSourceApi.uploadImage, and the
 * response is composed with ResponseTransform.
 */
package app.anchor.certificate;

import com.selmetix.lib.active.certificate.UserCertificationActivity;

import java.io.File;

import app.net.ResponseTransform;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rtc.source.RtcSourceApi;
import image.api.UploadImageResponse;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class ImageUploadFunction implements Function<String, Observable<UploadImageResponse>> {

    public final UserCertificationActivity activity;

    @Override
    public final Observable<UploadImageResponse> apply(String str) {
        File file = new File(str);
        // The media type is image/jpeg whatever the file's real format. OkHttp reads the file only
        // when the body is written, so a bad path fails at send time, not here.
        RequestBody body = RequestBody.Companion.create(MediaType.Companion.parse("image/jpeg"), file);
        // The upload name is the current time in milliseconds plus ".jpg", e.g. 12345.jpg, so two
        // uploads in the same millisecond get the same name.
        MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("file", System.currentTimeMillis() + ".jpg", body);
        Observable<UploadImageResponse> observable = RtcSourceApi.Companion.INSTANCE.uploadImage(part).compose(new ResponseTransform<>());
        return observable;
    }

    public ImageUploadFunction(UserCertificationActivity userCertificationActivity) {
        this.activity = userCertificationActivity;
    }
}
