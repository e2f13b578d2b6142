/*
 * Click handler that dismisses the share-image sheet it was built with, calling dismiss through
 * the BaseSheet type, and does nothing else.
 */
package live.more.sheet;

import android.view.View;

import com.selmetix.lib.pui.sheet.BaseSheet;
import com.selmetix.midavex.live.room.ui.LiveShareImageSheet;

public final class CloseShareSheetListener implements View.OnClickListener {

	public final LiveShareImageSheet sheet;

	@Override
	public final void onClick(View view) {
		BaseSheet sheet = this.sheet;
		sheet.dismiss();
	}

	public CloseShareSheetListener(LiveShareImageSheet sheet) {
		this.sheet = sheet;
	}
}
