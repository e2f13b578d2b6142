/*
 * Saves the close-window-secure switch state into the encrypted preferences on each change; one
 * shared stateless instance serves every switch.
 */
package app.mine;

import android.widget.CompoundButton;

import app.calendar.EncryptedPrefs;


public final class CloseWindowSecureListener implements CompoundButton.OnCheckedChangeListener {
    public static final CloseWindowSecureListener instance = new CloseWindowSecureListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        // The value is stored under the encrypted form of the key, so readers must encrypt the
        // same name to find it.
        encryptedPrefs.editor.putBoolean(encryptedPrefs.encrypt("w3c_close_window_secure"), isChecked);
        encryptedPrefs.editor.commit();
    }
}
