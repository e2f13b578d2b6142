/*
 * Click handler for a subtitle language option: it reads the LiveCaptionDTO stored as the clicked
 * view's tag, selects it on the sheet, enables subtitles, dismisses the sheet and reports an "On"
 * event if a host callback is set.
 */
package live.room.ai;

import android.view.View;

import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;
import com.selmetix.midavex.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import j.k.h.e.o0.liveroom.LiveRoomView;

public final class SubtitleOptionApplyListener implements View.OnClickListener {

	public final AiSubtitleLanguageSelectSheet sheet;

	@Override
	public final void onClick(View view) {
		AiSubtitleLanguageSelectSheet sheet = this.sheet;
		Object tag = view.getTag();
		LiveCaptionDTO caption = tag instanceof LiveCaptionDTO ? (LiveCaptionDTO) tag : null;
		// A tag that is missing or not a LiveCaptionDTO makes the click do nothing.
		if (caption != null) {
			sheet.selectCaption(caption);
			sheet.getCaptionViewModel().setSubtitleEnabled(true);
			sheet.dismiss();
			LiveRoomView hostCallback = sheet.getHostCallback();
			if (hostCallback != null) {
				hostCallback.trackEvent("922603190602", MapsKt.mapOf(new Pair<>("Type", "On")));
			}
		}
	}

	public SubtitleOptionApplyListener(AiSubtitleLanguageSelectSheet sheet) {
		this.sheet = sheet;
	}
}
