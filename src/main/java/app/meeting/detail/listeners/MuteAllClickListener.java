package app.meeting.detail.listeners;

import android.view.View;

import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragment;

import java.util.Map;

import rtc.api.data.MeetingMember;
import app.im.tim.MeetingRoom;
import app.cache.ActionReporter;

public final class MuteAllClickListener implements View.OnClickListener {
    public final MeetingDetailMembersFragment fragment;
    public final Map params;

    public MuteAllClickListener(MeetingDetailMembersFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        // Every speaker-role member that is muted leaves the stage (switchSpeakerRole sends a
        // speaker TOAUDIENCE). Non-speakers and unmuted speakers are left alone.
        for (MeetingMember member : MeetingRoom.getInstance().members) {
            if (member.isSpeakerRole() && member.isIsmute()) {
                fragment.switchSpeakerRole(member);
            }
        }
        // The event is reported even when no member needed changing.
        ActionReporter.reportAction("922603190512", params);
    }
}
