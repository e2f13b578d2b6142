/*
 * Click handler for a member row in the role-change panel. It saves an action event, removes the
 * member from the pending list and refreshes the panel. It then asks the video controller to
 * update that member with flags true and false.
 */
package app.meeting.invite;

import android.view.View;

import java.util.HashMap;

import app.cache.ActionReporter;
import rtc.api.data.MeetingMember;

public final class KickMemberClickListener implements View.OnClickListener {
   public final MeetingMember member;

   public final BottomIconsBar.RoleChangePanel menu;

   public KickMemberClickListener(BottomIconsBar.RoleChangePanel menu, MeetingMember meetingMember) {
      this.menu = menu;
      this.member = meetingMember;
   }

   @Override
   public final void onClick(View it) {
      BottomIconsBar.RoleChangePanel menu = this.menu;
      MeetingMember meetingMember = this.member;
      HashMap map = new HashMap();
      map.put("page", "会议室页");
      ActionReporter.saveAction("922603190054", map);
      menu.pendingMembers.remove(meetingMember);
      menu.refresh();
      menu.owner.presenter.videoController.updateMemberState(meetingMember, true, false);
   }
}
