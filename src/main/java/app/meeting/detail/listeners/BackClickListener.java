/*
 * Back-button handler for the members fragment. Pressing it notifies the room's member manager and
 * then leaves the screen.
 */
package app.meeting.detail.listeners;

import android.view.View;

import com.selmetix.midavex.meeting.detail.MeetingDetailMembersFragment;

import app.im.tim.MeetingRoom;

public final class BackClickListener implements View.OnClickListener {
    public final MeetingDetailMembersFragment fragment;

    public BackClickListener(MeetingDetailMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passes the shared room's current room info, with a null second argument and both flags
        // false, before the fragment is removed.
        MeetingRoom.getInstance().memberManager.dispatchMessage(MeetingRoom.getInstance().roomInfo, null, false, false);
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}
