/*
 * Saves the QR support switch state into the encrypted preferences on each change, through one
 * shared stateless instance.
 */
package app.mine;

import android.widget.CompoundButton;

import app.calendar.EncryptedPrefs;


public final class W3cQrSupportListener implements CompoundButton.OnCheckedChangeListener {
    public static final W3cQrSupportListener instance = new W3cQrSupportListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        // Stored under the encrypted form of the key; readers must encrypt the same name to read
        // it back.
        encryptedPrefs.editor.putBoolean(encryptedPrefs.encrypt("w3c_qr_support_open"), isChecked);
        encryptedPrefs.editor.commit();
    }
}
