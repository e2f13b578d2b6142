package app.meeting.invite;

import android.view.View;

import java.util.HashMap;

import app.cache.ActionReporter;
import rtc.api.data.MeetingMember;

/**
 * Drops the member from the pending requests and refreshes the panel. Unlike the kick listener, it sends no
 * request.
 */
public final class RemoveMemberClickListener implements View.OnClickListener {
   public final MeetingMember member;

   public final BottomIconsBar.RoleChangePanel menu;

   public RemoveMemberClickListener(BottomIconsBar.RoleChangePanel menu, MeetingMember meetingMember) {
      this.menu = menu;
      this.member = meetingMember;
   }

   @Override
   public final void onClick(View it) {
      BottomIconsBar.RoleChangePanel menu = this.menu;
      MeetingMember meetingMember = this.member;
      HashMap map = new HashMap();
      map.put("page", "会议室页");
      ActionReporter.saveAction("922603190055", map);
      menu.pendingMembers.remove(meetingMember);
      menu.refresh();
   }
}
