/*
 * Click handler that applies the caption stored as the clicked view's LiveCaptionDTO tag: it
 * selects it, enables subtitles on the caption view model, dismisses the sheet and reports an "On"
 * event to any host callback.
 */
package live.room.ai;

import android.view.View;

import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;
import com.selmetix.midavex.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import j.k.h.e.o0.liveroom.LiveRoomView;

public final class SubtitleOptionSelectListener implements View.OnClickListener {

	public final AiSubtitleLanguageSelectSheet sheet;

	@Override
	public final void onClick(View view) {
		AiSubtitleLanguageSelectSheet sheet = this.sheet;
		Object tag = view.getTag();
		LiveCaptionDTO caption = tag instanceof LiveCaptionDTO ? (LiveCaptionDTO) tag : null;
		// If the tag is absent or of another type, nothing is selected, enabled or reported.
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

	public SubtitleOptionSelectListener(AiSubtitleLanguageSelectSheet sheet) {
		this.sheet = sheet;
	}
}
