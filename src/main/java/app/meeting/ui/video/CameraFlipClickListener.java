/*
 * Every click switches the camera through the presenter of the held RtcVideoView, with no check of
 * member or video state.
 */
package app.meeting.ui.video;

import android.view.View;

import com.selmetix.midavex.meeting.view.video.RtcVideoView;

public final class CameraFlipClickListener implements View.OnClickListener {
   public final RtcVideoView view;
   
   @Override
   public final void onClick(View v) {
      this.view.presenter.switchCamera();
   }

   public CameraFlipClickListener(RtcVideoView view) {
      this.view = view;
   }
}
