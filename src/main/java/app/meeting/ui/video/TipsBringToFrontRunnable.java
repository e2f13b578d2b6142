/*
 * When run, raises the video tips child of the given video view above its siblings. The view is
 * handled as a FrameLayout, which the assignment shows TXCloudVideoView to be.
 */
package app.meeting.ui.video;

import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

import app.live.nav.IdRes2;

public final class TipsBringToFrontRunnable implements Runnable {
   public final TXCloudVideoView tipsView;
   
   @Override
   public final void run() {
      FrameLayout tipsView = this.tipsView;
      tipsView.findViewById(IdRes2.layout_video_tips).bringToFront();
   }

   public TipsBringToFrontRunnable(TXCloudVideoView tipsView) {
      this.tipsView = tipsView;
   }
}
