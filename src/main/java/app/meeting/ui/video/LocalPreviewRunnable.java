/*
 * When run, starts the local camera preview into the given video view. The front or back camera is
 * chosen from the RoomStatus at run time, not when the task is built.
 */
package app.meeting.ui.video;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import rtc.api.RoomStatus;

public final class LocalPreviewRunnable implements Runnable {
   public final TRTCCloud trtcCloud;
   public final RoomStatus roomStatus;
   public final TXCloudVideoView videoView;
   
   @Override
   public final void run() {
      TRTCCloud trtcCloud = this.trtcCloud;
      RoomStatus roomStatus = this.roomStatus;
      TXCloudVideoView videoView = this.videoView;
      trtcCloud.startLocalPreview(roomStatus.isFrontCamera(), videoView);
   }

   public LocalPreviewRunnable(TRTCCloud trtcCloud, RoomStatus roomStatus, TXCloudVideoView videoView) {
      this.trtcCloud = trtcCloud;
      this.roomStatus = roomStatus;
      this.videoView = videoView;
   }
}
