/*
 * Saves the share sheet's poster bitmap to the gallery on click, shows a success or failure toast,
 * and then dismisses the sheet whatever the outcome.
 */
package live.column.share;

import android.graphics.Bitmap;
import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.column.share.ColumnPosterShareSheet;

import app.live.nav.StringResources;
import app.common.CommonUtils;
public final class SavePosterClickListener implements View.OnClickListener {

    public final ColumnPosterShareSheet sheet;

    public SavePosterClickListener(ColumnPosterShareSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // preparePoster runs first so that posterBitmap is filled in before it is read. A null
        // bitmap, a recycled bitmap and a failed save each show the same failure toast.
        sheet.preparePoster();
        Bitmap bitmap = sheet.posterBitmap;
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                if (CommonUtils.saveImageToGallery(sheet.getActivity(), bitmap, null)) {
                    PUIToast.showShortToast(StringResources.lib_3c_common_pic_save_success);
                } else {
                    PUIToast.showShortToast(StringResources.rit_chat_pic_save_fail_toast);
                }
            } else {
                PUIToast.showShortToast(StringResources.rit_chat_pic_save_fail_toast);
            }
        } else {
            PUIToast.showShortToast(StringResources.rit_chat_pic_save_fail_toast);
        }
        sheet.dismiss();
    }
}
