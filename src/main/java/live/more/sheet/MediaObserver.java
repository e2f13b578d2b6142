/*
 * Forwards every LiveMedia emission, null included, to the sheet's updateDownloadState, so the
 * sheet refreshes its download state whenever the observed media changes.
 */
package live.more.sheet;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.cache.LiveMedia;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

// Observes media for LiveMoreVerticalSheet
    public final class MediaObserver implements Observer<LiveMedia> {
        public final LiveMoreVerticalSheet sheet;

        public MediaObserver(LiveMoreVerticalSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final void onChanged(LiveMedia value) {
            sheet.updateDownloadState(value);
        }
    }
