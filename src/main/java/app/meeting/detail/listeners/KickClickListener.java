/*
 * Removes one member from the meeting after logging a tracking event. The route depends on whether
 * the room supports the KICK message and on the member's type.
 */
package app.meeting.detail.listeners;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragment;

import java.util.HashMap;

import rtc.api.data.MeetingMember;
import app.cache.ActionReporter;
import app.im.tim.MeetingRoom;
import app.meeting.monitor.MemberControlPresenter;
import midavex.api.RoomUtils;
public final class KickClickListener implements View.OnClickListener {
    public final MeetingDetailMembersFragment fragment;
    public final MeetingMember member;

    public KickClickListener(MeetingDetailMembersFragment fragment, MeetingMember member) {
        this.fragment = fragment;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // Tracking parameters are sent on every click, even when the kick is then skipped or
        // refused.
        HashMap<String, String> map = new HashMap<>();
        map.put("MeetingTpye", "\u4f1a\u8bae\u5ba4");
        map.put("Page", "\u4f1a\u8bae\u5ba4-\u79fb\u51fa\u4f1a\u8bae\u5ba4");
        ActionReporter.reportAction("922603190051", map);
        MemberControlPresenter presenter = fragment.presenter;
        MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        // Without current room info nothing more happens and no message is shown.
        if (roomInfo != null) {
            // Rooms that don't support KICK only get a toast with the text for error code 600603.
            if (!RoomUtils.isMessageSupported(roomInfo, "KICK")) {
                PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
            } else if (member.getMemberType() == 4) {
                presenter.controlMember(member, "KICK", null);
            } else {
                MeetingRoom.getInstance().kickMember(member.getNickName(), member.getUserId());
            }
        }
    }
}
