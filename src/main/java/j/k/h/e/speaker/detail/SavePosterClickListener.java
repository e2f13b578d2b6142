/*
 * Saves a snapshot of the share poster to the gallery, shows a success or failure toast, reports
 * the action and closes the dialog.
 */
package j.k.h.e.speaker.detail;

import android.graphics.Bitmap;
import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;

import app.cache.ActionReporter;
import app.live.nav.StringResources;
import app.common.CommonUtils;
public final class SavePosterClickListener implements View.OnClickListener {
    public final SharePosterDialog dialog;

    public SavePosterClickListener(SharePosterDialog sharePosterDialog) {
        this.dialog = sharePosterDialog;
    }

    @Override
    public final void onClick(View view) {
        SharePosterDialog dialog = this.dialog;
        // Clicks that CommonUtils.isFastClick flags within 2000 ms for this view are ignored
        // entirely, so a quick double tap does not save twice.
        if (!CommonUtils.isFastClick(view, 2000L)) {
            // Render the poster through its drawing cache and save the copy
            dialog.posterView.destroyDrawingCache();
            // Destroying before enabling makes the next getDrawingCache call rebuild from the
            // poster's current content instead of reusing an older cache.
            dialog.posterView.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(dialog.posterView.getDrawingCache());
            // A recycled bitmap counts as a failure; both failure paths still report and dismiss
            // below.
            if (!bitmap.isRecycled()) {
                if (CommonUtils.saveImageToGallery(dialog.getActivity(), bitmap, null)) {
                    PUIToast.showShortToast(StringResources.lib_3c_common_pic_save_success);
                } else {
                    PUIToast.showShortToast(StringResources.rit_chat_pic_save_fail_toast);
                }
            } else {
                PUIToast.showShortToast(StringResources.rit_chat_pic_save_fail_toast);
            }
            ActionReporter.reportAction("922603190417", null);
            dialog.dismiss();
        }
    }
}
