/*
 * Tapping a video container asks the VideoViewManager to toggle that container's size, but only
 * when more than one video is counted. With one video or none, the tap does nothing.
 */
package app.meeting.ui.video;

import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class RoomTapClickListener implements View.OnClickListener {
   public final VideoViewManager view;
   public final TXCloudVideoView container;
   
   @Override
   public final void onClick(View v) {
      VideoViewManager view = this.view;
      TXCloudVideoView container = this.container;
      if (view.videoCount > 1) {
         view.toggleViewSize(container);
      }
   }

   public RoomTapClickListener(VideoViewManager view, TXCloudVideoView container) {
      this.view = view;
      this.container = container;
   }
}
