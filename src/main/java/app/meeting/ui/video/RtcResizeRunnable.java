/*
 * When run, passes the captured grid size to the RtcVideoView2's delegate, so a resize computed
 * earlier can be applied later by whatever runs the task.
 */
package app.meeting.ui.video;

import android.util.Size;

import com.selmetix.midavex.meeting.view.video.RtcVideoView2;

public final class RtcResizeRunnable implements Runnable {
   public final RtcVideoView2 view;
   public final Size size;
   
   @Override
   public final void run() {
      RtcVideoView2 view = this.view;
      Size size = this.size;
      view.delegate.setGridSize(size);
   }

   public RtcResizeRunnable(RtcVideoView2 view, Size size) {
      this.view = view;
      this.size = size;
   }
}
