/*
 * Handles a Boolean LiveData value for the landscape document display. TRUE hides the auto_back
 * bar and, when the fragment's fileId matches the document case's current file, posts a
 * DocumentFileConvertRunnable to the main thread. Any other value, null included, shows the bar
 * for that current file only. It also sets the bar's arrow icon by comparing the fragment's
 * current position with the page being presented. This version reads the fragment's fileId field
 * directly, where the portrait observer calls getFileId().
 */
package app.live.document;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment;
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile;

import app.live.R;
import j.k.h.e.o0.liveroom.LiveFileView;
import kotlin.jvm.internal.Intrinsics;

public final class LandscapeAutoBackObserver implements Observer {
    public final LiveDocumentLandscapeFragment fragment;

    public LandscapeAutoBackObserver(LiveDocumentLandscapeFragment liveDocumentLandscapeFragment) {
        this.fragment = liveDocumentLandscapeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveCurrentFile currentFile;
        LiveCurrentFile currentFile2;
        LiveDocumentLandscapeFragment liveDocumentLandscapeFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(liveDocumentLandscapeFragment, "this$0");
        View view2 = null;
        // A null value is not TRUE, so it takes the showing path below.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            View view = liveDocumentLandscapeFragment.getView();
            LinearLayout linearLayout = view == null ? null : (LinearLayout) view.findViewById(R.id.auto_back);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            LiveFileView documentCase2 = liveDocumentLandscapeFragment.getDocumentCase();
            // A missing document case, a missing current file or a different file id skips the
            // post. The bar is still hidden.
            if (!(documentCase2 == null || (currentFile2 = documentCase2.getCurrentFile()) == null || liveDocumentLandscapeFragment.fileId != currentFile2.getFileId())) {
                // Posting to the main looper runs the runnable in a later message, after this
                // callback returns.
                new Handler(Looper.getMainLooper()).post(new DocumentFileConvertRunnable(liveDocumentLandscapeFragment, currentFile2));
                return;
            }
            return;
        }
        LiveFileView documentCase3 = liveDocumentLandscapeFragment.getDocumentCase();
        if (documentCase3 != null && (currentFile = documentCase3.getCurrentFile()) != null && currentFile.getFileId() == liveDocumentLandscapeFragment.fileId) {
            View view3 = liveDocumentLandscapeFragment.getView();
            LinearLayout linearLayout2 = view3 == null ? null : (LinearLayout) view3.findViewById(R.id.auto_back);
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.VISIBLE);
            }
            // The current file is fetched again. If it is now null, the bar stays visible and its
            // icon is left unchanged.
            LiveFileView documentCase4 = liveDocumentLandscapeFragment.getDocumentCase();
            if (documentCase4 == null) {
                currentFile = null;
            } else {
                currentFile = documentCase4.getCurrentFile();
            }
            if (currentFile != null) {
                int currentPage = currentFile.getCurrentPage();
                // The arrow points towards the page being presented.
                if (liveDocumentLandscapeFragment.getCurrentPosition() >= currentPage) {
                    View view4 = liveDocumentLandscapeFragment.getView();
                    if (view4 != null) {
                        view2 = view4.findViewById(R.id.auto_back_icon);
                    }
                    // view2 is reused for the icon lookup and stays null if the fragment has no
                    // view.
                    ImageView imageView = (ImageView) view2;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.lib_live_ai_back_up);
                        return;
                    }
                    return;
                }
                View view5 = liveDocumentLandscapeFragment.getView();
                if (view5 != null) {
                    view2 = view5.findViewById(R.id.auto_back_icon);
                }
                ImageView imageView2 = (ImageView) view2;
                if (imageView2 != null) {
                    imageView2.setImageResource(R.drawable.lib_live_ai_back_down);
                }
            }
        }
    }
}
