/*
 * Turns the live-window-mode switch into an integer state in the encrypted preferences, 1 for on
 * and 2 for off, and reports a separate action code for each direction.
 */
package app.mine;

import android.widget.CompoundButton;

import app.cache.ActionReporter;
import app.calendar.EncryptedPrefs;


public final class LiveWindowModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final LiveWindowModeCheckListener instance = new LiveWindowModeCheckListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each branch writes, commits and reports before it ends, so each change records one state
        // and one action code. For example, unchecking stores 2 and reports the second code.
        if (isChecked) {
            EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
            encryptedPrefs.editor.putInt(encryptedPrefs.encrypt("live_window_mode_enable_state"), 1);
            encryptedPrefs.editor.commit();
            ActionReporter.saveAction("922603190401", null);
            return;
        }
        EncryptedPrefs encryptedPrefs = EncryptedPrefs.InstanceHolder.instance;
        encryptedPrefs.editor.putInt(encryptedPrefs.encrypt("live_window_mode_enable_state"), 2);
        encryptedPrefs.editor.commit();
        ActionReporter.saveAction("922603190402", null);
    }
}
