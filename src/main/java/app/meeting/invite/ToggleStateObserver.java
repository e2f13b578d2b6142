/*
 * Mirrors a boolean into MeetingDetailSheet's main switch and sets the label to the turned-on or
 * turned-off text to match.
 */
package app.meeting.invite;

import androidx.lifecycle.Observer;

import app.meeting.listener2.StringRes2;

public final class ToggleStateObserver implements Observer {
    public final MeetingDetailSheet owner;

    public ToggleStateObserver(MeetingDetailSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be non-null, since it is unboxed for setChecked and for the if.
        Boolean locked = (Boolean) value;
        owner.mainSwitch.setChecked(locked);
        if (locked) {
            owner.mainStateText.setText(StringRes2.string_turn_on);
        } else {
            owner.mainStateText.setText(StringRes2.string_turn_off);
        }
    }
}
