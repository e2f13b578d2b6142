/*
 * Runs when the kick confirmation dialog is accepted. It logs the target and checks that the room
 * supports the KICK message. Only if the current user is a room admin does it build a KICK
 * RtcMessage for the member and send it through the presenter's room session, with a
 * KickMemberCallback for the reply.
 */
package app.live.control.bottom;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;

import java.util.Objects;

import app.log2.CollectionUtils2;
import app.log.LogFacade;
import midavex.api.RoomUtils;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;

public final class KickMemberClickListener implements View.OnClickListener {
  public final MemberListAdapter.MemberViewHolder viewHolder;
  public final MeetingMember member;

  @Override
  public final void onClick(View view) {
    LiveControlPresenter presenter = viewHolder.adapter.liveControl;
    Objects.requireNonNull(presenter);
    LogFacade.errorWithTag("Loong/LiveControlPresenter", "kickMember member:" + member.toString());
    // Unsupported rooms get a toast built from RoomUtils error code 600603, and nothing is sent.
    if (!RoomUtils.isMessageSupported(presenter.roomSession.getRoomInfo(), "KICK")) {
      PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
    } else if (presenter.roomSession.getRoomInfo().isAdmin()) {
      LogFacade.errorWithTag("Loong/LiveControlPresenter", new StringBuilder("kickMember roomInfo:").append(presenter.roomSession.getRoomInfo().toString()).toString());
      RtcMessage message = RtcMessage.create(presenter.roomSession.getRoomInfo(), "KICK", member.getUserId(), false);
      presenter.roomSession.sendRtcMessage(presenter.roomSession.getRoomInfo(), message, new KickMemberCallback(presenter, message));
    }
  }

  public KickMemberClickListener(MemberListAdapter.MemberViewHolder viewHolder, MeetingMember member) {
    this.viewHolder = viewHolder;
    this.member = member;
  }
}
