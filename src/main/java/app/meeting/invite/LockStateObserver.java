/*
 * Mirrors the meeting lock flag into MeetingDetailSheet's lock switch and status label, then
 * refreshes the meeting id line with the current room code.
 */
package app.meeting.invite;

import androidx.lifecycle.Observer;

import app.meeting.listener2.StringRes2;

public final class LockStateObserver implements Observer {
    public final MeetingDetailSheet owner;

    public LockStateObserver(MeetingDetailSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        Boolean locked = (Boolean) value;
        // The value must be non-null, since it is unboxed for setChecked and for the if.
        owner.lockSwitch.setChecked(locked);
        if (locked) {
            owner.lockStateText.setText(StringRes2.string_lock);
        } else {
            owner.lockStateText.setText(StringRes2.string_unlock);
        }
        // roomInfo must already hold a value, because its getValue result is dereferenced without
        // a check.
        owner.updateMeetingId(owner.viewModel.roomInfo.getValue().getMeetingCode(), locked);
    }
}
