/*
 * Receives the generated QR bitmap from an RxJava stream and shows it in the activity's qr_code
 * ImageView.
 */
package meeting.share.qrcode;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.selmetix.midavex.meeting.share.QrCodePreviewActivity;

import app.live.nav.IdRes2;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class QrActivityBitmapConsumer implements Consumer {
    public final QrCodePreviewActivity activity;

    public QrActivityBitmapConsumer(QrCodePreviewActivity qrCodePreviewActivity) {
        this.activity = qrCodePreviewActivity;
    }

    @Override
    public final void accept(Object obj) {
        QrCodePreviewActivity qrCodePreviewActivity = this.activity;
        // The stream must emit Bitmap values; the activity must have its qr_code view at delivery
        // time.
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(qrCodePreviewActivity, "this$0");
        ((ImageView) qrCodePreviewActivity.findViewById(IdRes2.qr_code)).setImageBitmap(bitmap);
    }
}
