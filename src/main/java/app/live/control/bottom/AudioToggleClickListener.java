/*
 * Handles the microphone item of a member's control sheet: when the member's mute flag still
 * equals the value captured at build time, it reports an analytics event and flips that flag. For
 * the current user this goes through LiveRoomManager; for anyone else it goes through
 * LiveControlPresenter.sendCommand, and a MicToggleCallback handles the reply.
 */
package app.live.control.bottom;

import android.view.View;

import java.util.HashMap;
import java.util.Objects;

import app.live.roadshow.member.state.LiveRoomManager;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;

public final class AudioToggleClickListener implements View.OnClickListener {
  public final MemberListAdapter.MemberViewHolder viewHolder;
  public final MeetingMember member;
  public final boolean targetState;

  @Override
  public final void onClick(View view) {
    Objects.requireNonNull(viewHolder);
    // targetState is the mute flag seen when the sheet was built; if the member's flag no longer
    // matches it, the click is ignored, so a stale item cannot send the opposite command.
    if (member.isIsmute() == targetState) {
      HashMap map = new HashMap();
      map.put("page", "路演-主播-会控-远程麦克风");
      viewHolder.adapter.livePresenter.reportEvent("922603190130", map);
      // Example: a muted member (true) gives newState false and so the UNMUTE command.
      boolean newState = !member.isIsmute();
      String command;
      if (newState) {
        command = "MUTE";
      } else {
        command = "UNMUTE";
      }
      if (member.getUserId() == viewHolder.adapter.livePresenter.getRoomInfo().userId) {
        RtcMessage message = RtcMessage.create(viewHolder.adapter.livePresenter.getRoomInfo(), command, viewHolder.adapter.livePresenter.getRoomInfo().userId, false);
        // The second argument is !newState, which equals the member's current mute flag.
        LiveRoomManager.getInstance().dispatchMute(message, !newState);
      } else {
        viewHolder.adapter.liveControl.sendCommand(member.getUserId(), command, new MicToggleCallback(viewHolder, newState));
      }
    }
  }

  public AudioToggleClickListener(MemberListAdapter.MemberViewHolder viewHolder, MeetingMember member, boolean targetState) {
    this.viewHolder = viewHolder;
    this.member = member;
    this.targetState = targetState;
  }
}
