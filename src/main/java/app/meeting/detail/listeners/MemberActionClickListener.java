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
     * Only unmutes the member fixed at construction, whichever view was clicked. No other member
     * action is taken.
     */
    @Override
    public void onClick(View v) {
        fragment.unmuteMember(member);
    }
}
