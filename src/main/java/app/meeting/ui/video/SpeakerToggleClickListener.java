/*
 * Flips the given member's speaker role through the BigRoomVideoView's presenter, then removes the
 * dialog view.
 */
package app.meeting.ui.video;

import android.view.View;

import com.selmetix.midavex.meeting.view.video.BigRoomVideoView;

import rtc.api.data.MeetingMember;

public final class SpeakerToggleClickListener implements View.OnClickListener {
   public final BigRoomVideoView view;
   public final MeetingMember member;
   
   @Override
   public final void onClick(View v) {
      BigRoomVideoView view = this.view;
      MeetingMember member = this.member;
      // The new role is the opposite of the one the member held when clicked, and the third
      // argument is always true here.
      view.presenter.updateMemberState(member, !member.isSpeakerRole(), true);
      view.removeDialogView();
   }

   public SpeakerToggleClickListener(BigRoomVideoView view, MeetingMember member) {
      this.view = view;
      this.member = member;
   }
}
