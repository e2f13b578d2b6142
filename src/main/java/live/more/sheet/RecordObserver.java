/*
 * Passes each RecordInfo emission, null included, straight to updateDownloadVisibility on the
 * sheet; it keeps no state beyond the sheet reference.
 */
package live.more.sheet;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.RecordInfo;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

// Observes record info for LiveMoreVerticalSheet
    public final class RecordObserver implements Observer<RecordInfo> {
        public final LiveMoreVerticalSheet sheet;

        public RecordObserver(LiveMoreVerticalSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final void onChanged(RecordInfo value) {
            sheet.updateDownloadVisibility(value);
        }
    }
