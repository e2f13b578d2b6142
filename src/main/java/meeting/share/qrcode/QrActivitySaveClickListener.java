/*
 * Saves the visible QR layout of the activity to the gallery on click. It snapshots the qr_view
 * layout through the drawing cache, passes it through CommonUtils.fillBackground, saves it with
 * CommonUtils.saveImageToGallery and shows a success or failure toast based on the returned
 * boolean.
 */
package meeting.share.qrcode;

import android.view.View;
import android.widget.LinearLayout;

import app.common.CommonUtils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.share.QrCodePreviewActivity;

import app.live.nav.IdRes2;
import app.meeting.listener2.StringRes2;

import kotlin.jvm.internal.Intrinsics;

public final class QrActivitySaveClickListener implements View.OnClickListener {
    public final QrCodePreviewActivity activity;

    public QrActivitySaveClickListener(QrCodePreviewActivity qrCodePreviewActivity) {
        this.activity = qrCodePreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QrCodePreviewActivity qrCodePreviewActivity = this.activity;
        Intrinsics.checkNotNullParameter(qrCodePreviewActivity, "this$0");
        LinearLayout linearLayout = (LinearLayout) qrCodePreviewActivity.findViewById(IdRes2.qr_view);
        // Without a qr_view layout the click does nothing and shows no toast.
        if (linearLayout != null) {
            // Dropping the old cache before enabling it makes getDrawingCache render the current
            // content instead of an earlier snapshot.
            linearLayout.destroyDrawingCache();
            linearLayout.setDrawingCacheEnabled(true);
            // The activity itself serves as the Context for saving.
            if (CommonUtils.saveImageToGallery(qrCodePreviewActivity, CommonUtils.fillBackground(-1, linearLayout.getDrawingCache()), null)) {
                PUIToast.showShortToast(StringRes2.toast_chat_pic_save_success);
            } else {
                PUIToast.showShortToast(StringRes2.rit_chat_pic_save_fail_toast);
            }
        }
    }
}
