/*
 * Recomputes which controls the portrait document display shows whenever the live status changes,
 * null status included. The status value itself is never read.
 */
package app.live.document;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentStatusObserver implements Observer {
    public final LiveDocumentDisplayFragment fragment;

    public DocumentStatusObserver(LiveDocumentDisplayFragment liveDocumentDisplayFragment) {
        this.fragment = liveDocumentDisplayFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveDocumentDisplayFragment liveDocumentDisplayFragment = this.fragment;
        LiveStatus liveStatus = (LiveStatus) obj;
        Intrinsics.checkNotNullParameter(liveDocumentDisplayFragment, "this$0");
        // The decision is left to updateControlVisibility, which is called without the new status.
        liveDocumentDisplayFragment.updateControlVisibility();
    }
}
