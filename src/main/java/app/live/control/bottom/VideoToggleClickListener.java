/*
 * Handles the camera item of a member's control sheet. If the member's video mute flag still
 * matches the value captured at build time and the member is not screen sharing, it reports an
 * analytics event and sends VMUTE or VUNMUTE through LiveControlPresenter.sendCommand.
 * CameraToggleCallback handles the reply.
 */
package app.live.control.bottom;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;

import java.util.HashMap;
import java.util.Objects;

import app.live.nav.StringResources;
import rtc.api.data.MeetingMember;

public final class VideoToggleClickListener implements View.OnClickListener {
  public final MemberListAdapter.MemberViewHolder viewHolder;
  public final MeetingMember member;
  public final boolean targetState;

  @Override
  public final void onClick(View view) {
    Objects.requireNonNull(viewHolder);
    if (member.isIsvmute() == targetState) {
      // A member who is sharing the screen cannot have their camera toggled; only a toast is
      // shown.
      if (member.isIsvshare()) {
        PUIToast.showShortToast(StringResources.lib_live_guest_screen_sharing);
      } else {
        HashMap map = new HashMap();
        map.put("page", "\u8def\u6f14-\u4e3b\u64ad-\u4f1a\u63a7-\u8fdc\u7a0b\u9ea6\u514b\u98ce");
        viewHolder.adapter.livePresenter.reportEvent("922603190132", map);
        // Example: a camera that is on (isIsvmute false) gives newState true and so the VMUTE
        // command.
        boolean newState = !member.isIsvmute();
        String command = newState ? "VMUTE" : "VUNMUTE";
        viewHolder.adapter.liveControl.sendCommand(member.getUserId(), command, new CameraToggleCallback(viewHolder, newState));
      }
    }
  }

  public VideoToggleClickListener(MemberListAdapter.MemberViewHolder viewHolder, MeetingMember member, boolean targetState) {
    this.viewHolder = viewHolder;
    this.member = member;
    this.targetState = targetState;
  }
}
