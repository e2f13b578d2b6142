/*
 * Switches the camera through the RtcVideoView's presenter, but only for the current user's own
 * tile with video open.
 */
package app.meeting.ui.video;

import android.view.View;

import com.selmetix.midavex.meeting.view.video.RtcVideoView;

import app.im.tim.MeetingRoom;
import rtc.api.data.MeetingMember;

public final class MemberCameraSwitchClickListener implements View.OnClickListener {
   public final RtcVideoView view;
   public final MeetingMember member;
   
   @Override
   public final void onClick(View v) {
      RtcVideoView view = this.view;
      MeetingMember member = this.member;
      // A null member, another user's tile, or video that is closed makes the click do nothing.
      if (member != null
              && MeetingRoom.getInstance().isCurrentUser(member.getUserId())
              && member.isOpenVideo()) {
         view.presenter.switchCamera();
      }

   }

   public MemberCameraSwitchClickListener(RtcVideoView view, MeetingMember member) {
      this.view = view;
      this.member = member;
   }
}
