/*
 * Closes the QR preview on click by asking the fragment to pop its back stack; the clicked view is
 * ignored.
 */
package meeting.share.qrcode;

import android.view.View;

import com.selmetix.midavex.meeting.share.QrCodePreviewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class QrFragmentCloseListener implements View.OnClickListener {
    public final QrCodePreviewFragment fragment;

    public QrFragmentCloseListener(QrCodePreviewFragment qrCodePreviewFragment) {
        this.fragment = qrCodePreviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        QrCodePreviewFragment qrCodePreviewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(qrCodePreviewFragment, "this$0");
        // The fragment's popBackStackIfPossible decides whether a pop can happen.
        qrCodePreviewFragment.popBackStackIfPossible();
    }
}
