/*
 * Click handler that turns AI subtitles off: it disables them on the sheet's caption view model,
 * dismisses the sheet, then reports an "Off" event through the host callback.
 */
package live.room.ai;

import android.view.View;

import com.selmetix.midavex.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import j.k.h.e.o0.liveroom.LiveRoomView;

public final class SubtitleDisableListener implements View.OnClickListener {

	public final AiSubtitleLanguageSelectSheet sheet;

	@Override
	public final void onClick(View view) {
		AiSubtitleLanguageSelectSheet sheet = this.sheet;
		sheet.getCaptionViewModel().setSubtitleEnabled(false);
		sheet.dismiss();
		LiveRoomView hostCallback = sheet.getHostCallback();
		// With no host callback set, the event is simply not reported.
		if (hostCallback != null) {
			hostCallback.trackEvent("922603190602", MapsKt.mapOf(new Pair<>("Type", "Off")));
		}
	}

	public SubtitleDisableListener(AiSubtitleLanguageSelectSheet sheet) {
		this.sheet = sheet;
	}
}
