/*
 * Forwards a tap on a row's kick icon to MemberViewHolder.confirmKick, passing the member's
 * current online flag so that method's staleness check passes and the confirmation dialog can
 * open.
 */
package app.live.control.bottom;

import android.view.View;

import java.util.Objects;

import rtc.api.data.MeetingMember;

public final class MemberKickClickListener implements View.OnClickListener {
  public final MemberListAdapter.MemberViewHolder viewHolder;
  public final MeetingMember member;

  @Override
  public final void onClick(View view) {
    MemberListAdapter.MemberViewHolder holder = viewHolder;
    Objects.requireNonNull(holder);
    holder.confirmKick(member, member.isIsonline());
  }

  public MemberKickClickListener(MemberListAdapter.MemberViewHolder viewHolder, MeetingMember member) {
    this.viewHolder = viewHolder;
    this.member = member;
  }
}
