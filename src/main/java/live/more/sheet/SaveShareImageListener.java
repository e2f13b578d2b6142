/*
 * Click handler that saves the share poster to the device gallery and then dismisses the sheet in
 * every case. It asks the sheet to create the poster bitmap, reports an analytics event, then
 * reads the sheet's posterBitmap field and shows a success or failure toast.
 */
package live.more.sheet;

import android.graphics.Bitmap;
import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.room.ui.LiveShareImageSheet;

import app.cache.ActionReporter;
import app.common.CommonUtils;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import app.live.nav.StringResources;

public final class SaveShareImageListener implements View.OnClickListener {

	public final LiveShareImageSheet sheet;

	@Override
	public final void onClick(View view) {
		LiveShareImageSheet sheet = this.sheet;
		sheet.createPosterBitmap();
		ActionReporter.saveAction("922603190143", MapsKt.mapOf(new Pair<>("Page", "路演-分享-保存海报")));
		Bitmap bitmap = sheet.posterBitmap;
		// Stays null only when there is no bitmap, which triggers the failure toast below.
		Unit result = null;
		if (bitmap != null) {
			// A recycled bitmap is not saved and goes straight to the failure toast.
			if (!bitmap.isRecycled()) {
				if (CommonUtils.saveImageToGallery(sheet.getActivity(), bitmap, null)) {
					PUIToast.showShortToast(StringResources.lib_3c_common_pic_save_success);
				} else {
					PUIToast.showShortToast(StringResources.rit_chat_pic_save_fail_toast);
				}
			} else {
				PUIToast.showShortToast(StringResources.rit_chat_pic_save_fail_toast);
			}
			result = Unit.INSTANCE;
		}
		// No poster bitmap at all counts as a failed save
		if (result == null) {
			PUIToast.showShortToast(StringResources.rit_chat_pic_save_fail_toast);
		}
		sheet.dismiss();
	}

	public SaveShareImageListener(LiveShareImageSheet sheet) {
		this.sheet = sheet;
	}
}
