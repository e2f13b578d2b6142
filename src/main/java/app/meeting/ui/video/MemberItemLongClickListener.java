/*
 * On a long press of a member list row, opens the speaker-role dialog for that row's section item
 * and vibrates for 200 ms.
 */
package app.meeting.ui.video;

import android.view.View;

import com.selmetix.lib.pui.chad.BaseQuickAdapter;
import com.selmetix.midavex.meeting.detail.data.MySection;
import com.selmetix.midavex.meeting.view.video.BigRoomVideoView;

import app.log.LogFacade;

public final class MemberItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
   public final BigRoomVideoView view;
   
   @Override
   public final boolean onItemLongClick(BaseQuickAdapter adapter, View itemView, int position) {
      BigRoomVideoView view = this.view;
      LogFacade.errorWithTag(view.logTag, "OnItemLongClick position=" + position);
      // Any failure, such as a position outside the data or an item that is not a MySection, is
      // printed and also skips the vibration.
      try {
         view.showSpeakerRoleDialog(((MySection)adapter.getData().get(position)).t, itemView);
         view.vibrator.vibrate(200L);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Returns false whether or not the dialog was shown.
      return false;
   }

   public MemberItemLongClickListener(BigRoomVideoView view) {
      this.view = view;
   }
}
