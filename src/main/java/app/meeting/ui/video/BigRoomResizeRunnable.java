/*
 * When run, applies a captured grid size to the video container of a BigRoomVideoView, so a resize
 * can be queued and performed later by whatever runs the task.
 */
package app.meeting.ui.video;

import android.util.Size;

import com.selmetix.midavex.meeting.view.video.BigRoomVideoView;

public final class BigRoomResizeRunnable implements Runnable {
   public final BigRoomVideoView view;
   public final Size size;
   
   @Override
   public final void run() {
      BigRoomVideoView view = this.view;
      Size size = this.size;
      view.videoContainer.setGridSize(size);
   }

   public BigRoomResizeRunnable(BigRoomVideoView view, Size size) {
      this.view = view;
      this.size = size;
   }
}
