/*
 * Saves the fragment's QR layout to the gallery on click. It finds qr_view inside the fragment's
 * view, renders it through the drawing cache, passes the bitmap through
 * CommonUtils.fillBackground, saves it and shows a toast chosen by whether saving succeeded.
 */
package meeting.share.qrcode;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.share.QrCodePreviewFragment;

import app.common.CommonUtils;
import app.live.nav.IdRes2;
import app.meeting.listener2.StringRes2;

import kotlin.jvm.internal.Intrinsics;

public final class QrFragmentSaveClickListener implements View.OnClickListener {
    public final QrCodePreviewFragment fragment;

    public QrFragmentSaveClickListener(QrCodePreviewFragment qrCodePreviewFragment) {
        this.fragment = qrCodePreviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        QrCodePreviewFragment qrCodePreviewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(qrCodePreviewFragment, "this$0");
        View view = qrCodePreviewFragment.getView();
        // A missing fragment view or qr_view both lead to a null layout, and the click then does
        // nothing.
        LinearLayout linearLayout = (LinearLayout) (view == null ? null : view.findViewById(IdRes2.qr_view));
        if (linearLayout != null) {
            // Dropping the old cache before enabling it makes getDrawingCache render the current
            // content instead of an earlier snapshot.
            linearLayout.destroyDrawingCache();
            linearLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap = CommonUtils.fillBackground(-1, linearLayout.getDrawingCache());
            // The layout's own Context is used, so saving does not depend on the fragment still
            // being attached.
            if (CommonUtils.saveImageToGallery(linearLayout.getContext(), bitmap, null)) {
                PUIToast.showShortToast(StringRes2.toast_chat_pic_save_success);
            } else {
                PUIToast.showShortToast(StringRes2.rit_chat_pic_save_fail_toast);
            }
        }
    }
}
