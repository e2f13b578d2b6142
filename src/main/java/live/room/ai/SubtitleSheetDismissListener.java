/*
 * Click handler that only dismisses the subtitle language sheet, through the BaseSheet type,
 * without changing subtitles or reporting an event.
 */
package live.room.ai;

import android.view.View;

import com.selmetix.lib.pui.sheet.BaseSheet;
import com.selmetix.midavex.live.room.ui.bottom.ai.AiSubtitleLanguageSelectSheet;

public final class SubtitleSheetDismissListener implements View.OnClickListener {

	public final AiSubtitleLanguageSelectSheet sheet;

	@Override
	public final void onClick(View view) {
		BaseSheet sheet = this.sheet;
		sheet.dismiss();
	}

	public SubtitleSheetDismissListener(AiSubtitleLanguageSelectSheet sheet) {
		this.sheet = sheet;
	}
}
