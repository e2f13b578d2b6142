/*
 * When run, asks the display fragment's tv_page text view to lay itself out again. The view is
 * looked up at run time, so nothing happens if the fragment has no view by then.
 */
package app.live.document;

import android.view.View;
import android.widget.TextView;

import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment;

import app.live.R;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentPageLayoutRunnable implements Runnable {
    public final LiveDocumentDisplayFragment fragment;

    public DocumentPageLayoutRunnable(LiveDocumentDisplayFragment liveDocumentDisplayFragment) {
        this.fragment = liveDocumentDisplayFragment;
    }

    @Override
    public final void run() {
        LiveDocumentDisplayFragment liveDocumentDisplayFragment = this.fragment;
        Intrinsics.checkNotNullParameter(liveDocumentDisplayFragment, "this$0");
        View view = liveDocumentDisplayFragment.getView();
        View view2 = null;
        if (view != null) {
            view2 = view.findViewById(R.id.tv_page);
        }
        TextView textView = (TextView) view2;
        if (textView != null) {
            // requestLayout schedules a new measure and layout pass instead of laying the view out
            // at once.
            textView.requestLayout();
        }
    }
}
