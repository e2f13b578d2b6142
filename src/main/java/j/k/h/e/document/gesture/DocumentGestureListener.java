/*
 * Turns fling and scroll gestures on a landscape document view into callbacks. A vertical move
 * tells the group's user-scroll listener that the user scrolled. A horizontal move reports a seek
 * offset when the player is not locked. Slops, display mode, listeners and the player controller
 * are all read from the group held by the GestureHandler subclass.
 */
package j.k.h.e.document.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.document.widget.DocumentLandscapeViewGroup;

import app.log.LogFacade;
import j.k.h.e.o0.liveroom.LiveRoomView;

import kotlin.jvm.internal.Intrinsics;

public abstract class DocumentGestureListener extends GestureDetector.SimpleOnGestureListener {
    
    @Override
    public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
        // This cast throws if the instance is not a GestureHandler.
        DocumentLandscapeViewGroup.GestureHandler self = (DocumentLandscapeViewGroup.GestureHandler) this;
        DocumentLandscapeViewGroup.UserScrollListener listener;
        //竖直方向滑动 && 滑动角度小于45度
        if (Math.abs(velocityY) > 0 && Math.abs(velocityY) > Math.abs(velocityX) &&
                (listener = self.group.userScrollListener) != null) {
            listener.onUserScroll();
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
    
    @Override
    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        DocumentLandscapeViewGroup.GestureHandler self = (DocumentLandscapeViewGroup.GestureHandler) this;
        
        // Uses the gesture's down event and the current event rather than the per-call distances,
        // so offsets are totals since the finger went down. A null event counts as coordinate 0.
        float startY = e1 == null ? 0f : e1.getRawY();
        float endY = e2 == null ? 0f : e2.getRawY();
        
        float startX = e1 == null ? 0f : e1.getRawX();
        float endX = e2 == null ? 0f : e2.getRawX();
        
        // This is positive when the finger moved up; the X offset is positive when it moved right.
        float distanceYGlobal = startY - endY;
        float distanceXGlobal = endX - startX;
        
        DocumentLandscapeViewGroup group = self.group;
        // Display mode 1 uses the paging slop, and every other mode uses the normal slop.
        int scrollTouchSlop = group.displayMode == 1 ? group.pagingTouchSlop : group.touchSlop;
        
        LogFacade.warnWithTag("Live/DocumentLandscapeViewGroup", "scrollTouchSlop： " + scrollTouchSlop + ", distanceY: " + distanceYGlobal);
        
        if (Math.abs(distanceYGlobal) > scrollTouchSlop && Math.abs(distanceYGlobal) > Math.abs(distanceXGlobal)) { //竖直方向的滑动
            //忽略偏移量distanceY
            DocumentLandscapeViewGroup.UserScrollListener listener = group.userScrollListener;
            if (listener != null) {
                listener.onUserScroll();
            }
        } else {
            LiveRoomView playerController = group.playerController;
            Boolean seekDisabled = null;
            if (playerController != null) {
                W3CPlayerView playerView = playerController.getPlayerView();
                if (playerView != null) {
                    seekDisabled = playerView.locked;
                }
            }
            // Seeking happens only when the player view's locked field is false. A missing
            // controller or view leaves null, which blocks seeking.
            boolean enable = Intrinsics.areEqual(seekDisabled, Boolean.FALSE);
            if (enable) {
                LogFacade.warnWithTag("Live/DocumentLandscapeViewGroup", "onScroll: " + distanceXGlobal);
                if (Math.abs(distanceXGlobal) > Math.abs(distanceYGlobal)) {
                    DocumentLandscapeViewGroup.TouchSeekListener listener = group.touchSeekListener;
                    if (listener != null) {
                        // Example: start x 100, now 340.7, with a y change of 30, gives
                        // onSeek(240). This repeats on each later scroll event of the same
                        // gesture.
                        listener.onSeek((int) distanceXGlobal);
                    }
                }
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
