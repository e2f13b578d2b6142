/*
 * Click handler for a subtitle option that takes the LiveCaptionDTO from the clicked view's tag,
 * selects it on the sheet, turns subtitles on, dismisses the sheet and reports "On" through the
 * host callback when present.
 */
package live.room.ai;

import android.view.View;

import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;
import com.selmetix.midavex.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import j.k.h.e.o0.liveroom.LiveRoomView;

public final class SubtitleOptionConfirmListener implements View.OnClickListener {

	public final AiSubtitleLanguageSelectSheet sheet;

	@Override
	public final void onClick(View view) {
		AiSubtitleLanguageSelectSheet sheet = this.sheet;
		Object tag = view.getTag();
		LiveCaptionDTO caption = tag instanceof LiveCaptionDTO ? (LiveCaptionDTO) tag : null;
		// Views without a LiveCaptionDTO tag fall through here and the click has no effect.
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

	public SubtitleOptionConfirmListener(AiSubtitleLanguageSelectSheet sheet) {
		this.sheet = sheet;
	}
}
