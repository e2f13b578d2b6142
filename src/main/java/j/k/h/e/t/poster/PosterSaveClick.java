/*
 * Click handler that saves the share sheet's poster bitmap to the gallery, shows a toast for the
 * outcome, and then dismisses the sheet in every case.
 */
package j.k.h.e.t.poster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.anchor.share.InstitutionPosterShareSheet;

import app.live.nav.StringResources;
import app.common.CommonUtils;
import kotlin.Unit;

public final class PosterSaveClick implements View.OnClickListener {
    public final InstitutionPosterShareSheet sheet;

    public PosterSaveClick(InstitutionPosterShareSheet sheet) {
        this.sheet = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        this.sheet.cachePoster();
        Bitmap imageData = this.sheet.posterBitmap;
        // unit stays null only when the bitmap is null, which sends that case to the failure toast
        // below; exactly one toast shows per click.
        Unit unit = null;
        if (imageData != null) {
            // A recycled bitmap is not passed to saveImageToGallery and gets the failure toast
            // straight away.
            if (!imageData.isRecycled()) {
                Activity activity = this.sheet.getActivity();
                if (CommonUtils.saveImageToGallery(activity, imageData, null)) {
                    PUIToast.showShortToast(StringResources.lib_3c_common_pic_save_success);
                } else {
                    PUIToast.showShortToast(StringResources.rit_chat_pic_save_fail_toast);
                }
            } else {
                PUIToast.showShortToast(StringResources.rit_chat_pic_save_fail_toast);
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            PUIToast.showShortToast(StringResources.rit_chat_pic_save_fail_toast);
        }
        this.sheet.dismiss();
    }
}
