/*
 * Handles a Boolean LiveData value for the portrait document display. TRUE hides the auto_back bar
 * and, when the fragment shows the file currently being presented, posts a ScrollToPageRunnable to
 * the main thread. Any other value, null included, shows the bar, but only for that same current
 * file. Both paths compare the fragment's getFileId() with the document case's current file id, so
 * on the non-TRUE path a fragment showing another file leaves the bar untouched.
 */
package app.live.document;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment;
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile;

import app.live.R;
import j.k.h.e.o0.liveroom.LiveFileView;
import kotlin.jvm.internal.Intrinsics;

public final class AutoBackVisibilityObserver implements Observer {
    public final LiveDocumentDisplayFragment fragment;

    public AutoBackVisibilityObserver(LiveDocumentDisplayFragment liveDocumentDisplayFragment) {
        this.fragment = liveDocumentDisplayFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveCurrentFile currentFile;
        LiveCurrentFile currentFile2;
        LiveDocumentDisplayFragment liveDocumentDisplayFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(liveDocumentDisplayFragment, "this$0");
        View view2 = null;
        // Intrinsics.areEqual is null-safe, so a null value takes the lower path just like FALSE.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            View view = liveDocumentDisplayFragment.getView();
            LinearLayout linearLayout = view == null ? null : (LinearLayout) view.findViewById(R.id.auto_back);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            LiveFileView documentCase2 = liveDocumentDisplayFragment.getDocumentCase();
            // The post happens only when the document case, its current file and a matching id are
            // all present. For example, fragment file 7 with current file 7 posts. With current
            // file 9, only the hide above takes effect.
            if (!(documentCase2 == null || (currentFile2 = documentCase2.getCurrentFile()) == null || currentFile2.getFileId() != liveDocumentDisplayFragment.getFileId())) {
                // Posting to the main looper runs the runnable in a later message, after this
                // observer callback has returned.
                new Handler(Looper.getMainLooper()).post(new ScrollToPageRunnable(liveDocumentDisplayFragment, currentFile2));
                return;
            }
            return;
        }
        LiveFileView documentCase3 = liveDocumentDisplayFragment.getDocumentCase();
        if (documentCase3 != null && (currentFile = documentCase3.getCurrentFile()) != null && currentFile.getFileId() == liveDocumentDisplayFragment.getFileId()) {
            View view3 = liveDocumentDisplayFragment.getView();
            if (view3 != null) {
                view2 = view3.findViewById(R.id.auto_back);
            }
            LinearLayout linearLayout2 = (LinearLayout) view2;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.VISIBLE);
            }
        }
    }
}
