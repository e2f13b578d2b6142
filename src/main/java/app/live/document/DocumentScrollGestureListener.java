/*
 * Base gesture listener that turns auto-follow off when the user scrolls vertically over the file
 * currently being presented. It then leaves the gesture to the default onScroll.
 */
package app.live.document;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.selmetix.midavex.live.document.LiveDocumentDisplayFragment;
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile;

import j.k.h.e.o0.liveroom.LiveFileView;

/**
 * Each call casts this to LiveDocumentDisplayFragment.GestureListener to reach its fragment. Any
 * other subclass would get a ClassCastException on the first scroll.
 */
public abstract class DocumentScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onScroll(@NonNull MotionEvent motionEvent, @NonNull MotionEvent motionEvent2, float distanceX, float distanceY) {
        LiveDocumentDisplayFragment liveDocumentDisplayFragment = ((LiveDocumentDisplayFragment.GestureListener) this).fragment;
        int fileId = liveDocumentDisplayFragment.getFileId();
        LiveFileView documentCase = ((LiveDocumentDisplayFragment.GestureListener) this).fragment.getDocumentCase();
        // num stays null when there is no document case or current file, and then auto-follow is
        // left alone. A purely horizontal scroll with distanceY 0 also keeps it on.
        Integer num = null;
        if (documentCase != null) {
            LiveCurrentFile currentFile = documentCase.getCurrentFile();
            if (currentFile != null) {
                num = Integer.valueOf(currentFile.getFileId());
            }
        }
        // Vertical scrolling on the current file stops following it.
        if (num != null && fileId == num.intValue() && Math.abs(distanceY) > 0.0f) {
            ((LiveDocumentDisplayFragment.GestureListener) this).fragment.getDocumentViewModel().setAutoFollow(false);
        }
        // The default SimpleOnGestureListener returns false, so the scroll is not reported as
        // consumed.
        return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
    }
}
