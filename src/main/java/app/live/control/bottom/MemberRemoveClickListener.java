/*
 * Opens the kick confirmation for a member from the control sheet's remove item, passing the
 * online flag seen when the sheet was built; confirmKick does nothing if that flag has changed
 * since.
 */
package app.live.control.bottom;

import android.view.View;

import rtc.api.data.MeetingMember;

public final class MemberRemoveClickListener implements View.OnClickListener {
  public final MemberListAdapter.MemberViewHolder viewHolder;
  public final MeetingMember member;
  public final boolean isOnline;

  @Override
  public final void onClick(View view) {
    viewHolder.confirmKick(member, isOnline);
  }

  public MemberRemoveClickListener(MemberListAdapter.MemberViewHolder viewHolder, MeetingMember member, boolean isOnline) {
    this.viewHolder = viewHolder;
    this.member = member;
    this.isOnline = isOnline;
  }
}
