package app.meeting.detail.listeners;

import android.view.View;

import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragment;

import rtc.api.data.MeetingMember;

public final class MemberClickListener implements View.OnClickListener {
    public final MeetingDetailMembersFragment fragment;
    public final MeetingMember member;

    public MemberClickListener(MeetingDetailMembersFragment fragment, MeetingMember member) {
        this.fragment = fragment;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // The member sheet's remove item: clicks on offline members are ignored, and for a member
        // who is online the kick confirmation opens.
        if (member.isIsonline()) {
            fragment.confirmKick(member);
        }
    }
}
