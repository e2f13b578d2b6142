/*
 * Serves as an RxJava Observable source that encodes the stored content as a QR bitmap, emits it
 * once and completes.
 */
package meeting.share.qrcode;

import com.selmetix.midavex.meeting.share.QrCodePreviewActivity;

import app.common.CommonUtils;

import android.graphics.Bitmap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class QrActivityContentSource implements ObservableOnSubscribe<Bitmap> {
    public final String content;

    public QrActivityContentSource(String content) {
        this.content = content;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        String content = this.content;
        // A null content throws here, before anything is emitted, and Observable.create reports it
        // as onError.
        Intrinsics.checkNotNullParameter(content, "$content");
        Intrinsics.checkNotNullParameter(emitter, "it");
        // The QR encoding runs on whatever scheduler the subscription uses, so subscribers choose
        // the thread.
        emitter.onNext(CommonUtils.createQrCode(content, 0, 0));
        emitter.onComplete();
    }
}
