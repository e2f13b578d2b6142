/*
 * Copies the image id from an upload response into the pending certification application, so the
 * namecard reference is set once the upload's observable emits.
 */
package app.anchor.certificate;

import com.selmetix.lib.active.certificate.api.data.UserAuthenApplyCreator;

import image.api.UploadImageResponse;

import io.reactivex.functions.Consumer;

public final class NamecardUploadConsumer implements Consumer {
    public final UserAuthenApplyCreator auth;

    public NamecardUploadConsumer(UserAuthenApplyCreator auth) {
        this.auth = auth;
    }

    @Override
    public final void accept(Object o) {
        UploadImageResponse resp = (UploadImageResponse) o;
        auth.namecardUrl = resp.iconId;
    }
}
