/*
 * Feeds every touch on the sheet to its gesture detector. When the finger lifts, it runs any
 * queued pendingAction once.
 */
package app.live.footer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selmetix.midavex.live.room.LiveBottomContentSheet;

import app.log.LogFacade;

public final class SheetTouchListener implements View.OnTouchListener {
  public final LiveBottomContentSheet sheet;

  public SheetTouchListener(LiveBottomContentSheet liveBottomContentSheet) {
    this.sheet = liveBottomContentSheet;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    sheet.getGestureDetector().onTouchEvent(event);
    // Action 1 is MotionEvent.ACTION_UP. The action runs, lastDragTime records when, and clearing
    // it stops a later lift from repeating it.
    if (event.getAction() == 1) {
      LogFacade.warnWithTag("Live/LiveBottomContentSheet", "setOnTouchListener ACTION_UP");
      Runnable runnable = sheet.pendingAction;
      if (runnable != null) {
        runnable.run();
        sheet.lastDragTime = System.currentTimeMillis();
        sheet.pendingAction = null;
      }
    }
    // Returning true consumes every event, so the view's own touch handling never receives them.
    return true;
  }
}
