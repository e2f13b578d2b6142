/*
 * Reacts to live-status updates for a document fragment. Once the live has ended, it switches the
 * fragment to its empty view unless the document view model already holds a non-empty file list. A
 * null status is ignored.
 */
package live.document.ui;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.LiveConvertedFile;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStatusEndObserver implements Observer {
    public final LiveDocumentFragment fragment;

    public LiveStatusEndObserver(LiveDocumentFragment liveDocumentFragment) {
        this.fragment = liveDocumentFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveDocumentFragment liveDocumentFragment = this.fragment;
        final LiveStatus liveStatus = (LiveStatus) obj;
        // Fails fast if the observer was built with a null fragment, before the status is read.
        Intrinsics.checkNotNullParameter(liveDocumentFragment, "this$0");
        if (liveStatus != null) {
            if (liveStatus.isEnded()) {
                // Only an empty or missing file list shows the empty state
                if (liveDocumentFragment.getDocumentViewModel().files.getValue() != null) {
                    List<LiveConvertedFile> value = liveDocumentFragment.getDocumentViewModel().files.getValue();
                    Integer size = value == null ? null : value.size();
                    // The file list is read twice. If the second read returns null, size is null
                    // and the method returns without the empty view. For example, 3 files return
                    // here, while 0 files fall through to showEmptyContent.
                    if (size == null || size.intValue() != 0) {
                        return;
                    }
                }
                liveDocumentFragment.showEmptyContent();
            } else {
                liveStatus.isDocumentSharing();
            }
        }
    }
}
