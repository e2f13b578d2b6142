/*
 * Every click switches the camera through the VideoViewManager's presenter, with no check of
 * member or video state.
 */
package app.meeting.ui.video;

import android.view.View;

public final class RtcCameraSwitchClickListener implements View.OnClickListener {
   public final VideoViewManager view;
   
   @Override
   public final void onClick(View v) {
      this.view.presenter.switchCamera();
   }

   public RtcCameraSwitchClickListener(VideoViewManager view) {
      this.view = view;
   }
}
