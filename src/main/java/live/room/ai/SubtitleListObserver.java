/*
 * Lifecycle Observer that passes each new caption list to the sheet's showCaptionOptions; a null
 * value is skipped, leaving the sheet untouched.
 */
package live.room.ai;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet;

import java.util.List;

public final class SubtitleListObserver implements Observer {

	public final AiSubtitleLanguageSelectSheet sheet;

	@Override
	public final void onChanged(Object obj) {
		AiSubtitleLanguageSelectSheet sheet = this.sheet;
		List list = (List) obj;
		if (list != null) {
			sheet.showCaptionOptions(list);
		}
	}

	public SubtitleListObserver(AiSubtitleLanguageSelectSheet sheet) {
		this.sheet = sheet;
	}
}
