/*
 * Camera toggle for one member row. The row view and member are fixed at construction and handed
 * to the fragment, which does the switching.
 */
package app.meeting.detail.listeners;

import android.view.View;
import android.widget.ImageView;

import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragment;

import rtc.api.data.MeetingMember;
import app.live.nav.IdRes2;

public final class CameraClickListener implements View.OnClickListener {
    public final MeetingDetailMembersFragment fragment;
    public final View view;
    public final MeetingMember member;

    public CameraClickListener(MeetingDetailMembersFragment fragment, View view, MeetingMember member) {
        this.fragment = fragment;
        this.view = view;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // The icon is looked up in the stored row view, not in the clicked view v, so the listener
        // can be set on any child of the row.
        fragment.toggleCamera((ImageView) view.findViewById(IdRes2.number_camera), member);
    }
}
