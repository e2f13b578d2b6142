/*
 * Receives the generated QR bitmap from an RxJava stream and shows it in the qr_code ImageView
 * inside the fragment's view.
 */
package meeting.share.qrcode;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.selmetix.midavex.meeting.share.QrCodePreviewFragment;

import app.live.nav.IdRes2;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;

public final class QrFragmentBitmapConsumer implements Consumer {
    public final QrCodePreviewFragment fragment;

    public QrFragmentBitmapConsumer(QrCodePreviewFragment qrCodePreviewFragment) {
        this.fragment = qrCodePreviewFragment;
    }

    @Override
    public final void accept(Object obj) {
        QrCodePreviewFragment qrCodePreviewFragment = this.fragment;
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(qrCodePreviewFragment, "this$0");
        // getView is null before the view is created or after it is destroyed; the fragment must
        // have its view, containing qr_code, when the bitmap arrives.
        View view = qrCodePreviewFragment.getView();
        ((ImageView) (view == null ? null : view.findViewById(IdRes2.qr_code))).setImageBitmap(bitmap);
    }
}
