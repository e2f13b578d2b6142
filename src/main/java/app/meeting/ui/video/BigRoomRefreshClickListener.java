/*
 * When clicked, only calls removeDialogView on the held BigRoomVideoView; this listener does no
 * other work.
 */
package app.meeting.ui.video;

import android.view.View;

import com.selmetix.midavex.meeting.view.video.BigRoomVideoView;

public final class BigRoomRefreshClickListener implements View.OnClickListener {
   public final BigRoomVideoView view;
   
   @Override
   public final void onClick(View v) {
      this.view.removeDialogView();
   }

   public BigRoomRefreshClickListener(BigRoomVideoView view) {
      this.view = view;
   }
}
