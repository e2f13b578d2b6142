/*
 * When run, finds the video tips layout inside the given video view and raises it above its
 * siblings; throws if that child is absent.
 */
package app.meeting.ui.video;

import com.tencent.rtmp.ui.TXCloudVideoView;

import app.live.nav.IdRes2;

public final class BigRoomTipsRunnable implements Runnable {
   public final TXCloudVideoView view;
   
   @Override
   public final void run() {
      this.view.findViewById(IdRes2.layout_video_tips).bringToFront();
   }

   public BigRoomTipsRunnable(TXCloudVideoView view) {
      this.view = view;
   }
}
