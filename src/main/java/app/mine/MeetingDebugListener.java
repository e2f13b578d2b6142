/*
 * Saves the meeting debug switch state into the encrypted preferences on each change, through one
 * shared stateless instance.
 */
package app.mine;

import android.widget.CompoundButton;

import app.calendar.EncryptedPrefs;


public final class MeetingDebugListener implements CompoundButton.OnCheckedChangeListener {
    public static final MeetingDebugListener instance = new MeetingDebugListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        // Stored under the encrypted form of the key; readers must encrypt the same name to find
        // it.
        encryptedPrefs.editor.putBoolean(encryptedPrefs.encrypt("w3c_meeting_debug"), isChecked);
        encryptedPrefs.editor.commit();
    }
}
