package app.meeting.ui.video;

import android.view.View;

import com.selmetix.lib.pui.chad.BaseQuickAdapter;
import com.selmetix.midavex.meeting.detail.data.MySection;
import com.selmetix.midavex.meeting.view.video.BigRoomVideoView;

import app.log.LogFacade;

public final class MemberItemClickListener implements BaseQuickAdapter.OnItemClickListener {
   public final BigRoomVideoView view;
   
   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
      BigRoomVideoView view = this.view;
      LogFacade.errorWithTag(view.logTag, "OnItemClick position=" + position);
      // Any failure, such as a position outside the data or an item that is not a MySection, is
      // logged and otherwise ignored.
      try {
         view.showSpeakerRoleDialog(((MySection)adapter.getData().get(position)).t, itemView);
      } catch (Exception e) {
         LogFacade.errorWithTag(view.logTag, "showSpeakerRoleDialog failed position=" + position + " " + e);
      }
   }

   public MemberItemClickListener(BigRoomVideoView view) {
      this.view = view;
   }
}
