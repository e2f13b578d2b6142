package app.meeting.detail.listeners;

import android.view.View;

import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragment;

import rtc.api.data.MeetingMember;

public final class MemberActionClickListener implements View.OnClickListener {
    public final MeetingDetailMembersFragment fragment;
    public final MeetingMember member;

    public MemberActionClickListener(MeetingDetailMembersFragment fragment, MeetingMember member) {
        this.fragment = fragment;
        this.member = member;
    }

    /**
     * Switches the speaker role of the member fixed at construction (the speaker item of the
     * member menu), whichever view was clicked.
     */
    @Override
    public void onClick(View v) {
        fragment.switchSpeakerRole(member);
    }
}
