/*
 * Reacts to a join-live event by leaving the current live room and reopening the detail screen for
 * the room named in the event.
 */
package app.live.caption;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.CommonLiveHandle;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.room.api.data.JoinLiveInfo;

import app.dispatch.NavigatorProvider;
import app.log.LogFacade;

public final class JoinLiveObserver implements Observer {
  public final W3CLiveDetailActivity activity;

  public JoinLiveObserver(W3CLiveDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object t) {
    JoinLiveInfo info = (JoinLiveInfo) t;
    // A null value is ignored, so nothing is released, finished or opened.
    if (info != null) {
      CommonLiveHandle handle = activity.getLiveHandle();
      LogFacade.info("CommonLiveHandle", "setUserTriggerQuit");
      handle.userTriggerQuit = true;
      activity.getLiveHandle().release();
      CommonLiveHandle handle1 = activity.getLiveHandle();
      CommonLiveHandle.PendingTask pendingTask = handle1.pendingTask;
      // Any pending task runs once and is then cleared, so it cannot run again for this handle.
      if (pendingTask != null) {
        pendingTask.run();
      }
      handle1.pendingTask = null;
      activity.finish();
      // Zero animations make the close instant before the new detail screen opens with the event's
      // live id and source name.
      activity.overridePendingTransition(0, 0);
      NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
          .openLiveDetailWithSource(activity, info.liveId, info.pageSourceName);
    }
  }
}
