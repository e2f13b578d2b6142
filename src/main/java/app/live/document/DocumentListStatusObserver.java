/*
 * Refreshes the document list when the live status changes. It updates the upload button, sets row
 * swiping from isSpeakerLiving(), and rebinds every row. Null status values are ignored, leaving
 * the list as it was.
 */
package app.live.document;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.document.LiveDocumentListFragment;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentListStatusObserver implements Observer {
    public final LiveDocumentListFragment fragment;

    public DocumentListStatusObserver(LiveDocumentListFragment liveDocumentListFragment) {
        this.fragment = liveDocumentListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveDocumentListFragment liveDocumentListFragment = this.fragment;
        LiveStatus liveStatus = (LiveStatus) obj;
        Intrinsics.checkNotNullParameter(liveDocumentListFragment, "this$0");
        if (liveStatus != null) {
            liveDocumentListFragment.updateUploadButton();
            // swipe is set before the full refresh, so rebound rows read the new value.
            liveDocumentListFragment.getAdapter().setSwipeEnabled(liveDocumentListFragment.isSpeakerLiving());
            // notifyDataSetChanged rebinds all rows rather than only the changed ones.
            liveDocumentListFragment.getAdapter().notifyDataSetChanged();
        }
    }
}
