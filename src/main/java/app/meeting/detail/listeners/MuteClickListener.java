/*
 * Mute toggle for one member row. The row view and member fixed at construction go to the
 * fragment's toggleMute.
 */
package app.meeting.detail.listeners;

import android.view.View;
import android.widget.ImageView;

import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragment;

import rtc.api.data.MeetingMember;
import app.live.nav.IdRes2;

public final class MuteClickListener implements View.OnClickListener {
    public final MeetingDetailMembersFragment fragment;
    public final View view;
    public final MeetingMember member;

    public MuteClickListener(MeetingDetailMembersFragment fragment, View view, MeetingMember member) {
        this.fragment = fragment;
        this.view = view;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // The mute icon is found inside the stored row view rather than the clicked view v, so the
        // same icon updates whichever child was tapped.
        fragment.toggleMute((ImageView) view.findViewById(IdRes2.number_mute), member);
    }
}
