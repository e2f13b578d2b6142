/*
 * Forwards each touch on the document view to the fragment's GestureDetector and returns the
 * detector's result.
 */
package app.live.document;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentTouchListener implements View.OnTouchListener {
    public final LiveDocumentDisplayFragment fragment;

    public DocumentTouchListener(LiveDocumentDisplayFragment liveDocumentDisplayFragment) {
        this.fragment = liveDocumentDisplayFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        LiveDocumentDisplayFragment liveDocumentDisplayFragment = this.fragment;
        Intrinsics.checkNotNullParameter(liveDocumentDisplayFragment, "this$0");
        // When the detector returns false, the View falls back to its own onTouchEvent for this
        // event.
        return liveDocumentDisplayFragment.getGestureDetector().onTouchEvent(motionEvent);
    }
}
