/*
 * Saves the ignore-SSL-error switch state into the encrypted preferences on each change, through
 * one shared stateless instance.
 */
package app.mine;

import android.widget.CompoundButton;

import app.calendar.EncryptedPrefs;


public final class IgnoreSslErrorListener implements CompoundButton.OnCheckedChangeListener {
    public static final IgnoreSslErrorListener instance = new IgnoreSslErrorListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        // The value is stored under the encrypted form of the key, so readers must encrypt the
        // same name to read it back.
        encryptedPrefs.editor.putBoolean(encryptedPrefs.encrypt("w3c_ignore_ssl_error"), isChecked);
        encryptedPrefs.editor.commit();
    }
}
