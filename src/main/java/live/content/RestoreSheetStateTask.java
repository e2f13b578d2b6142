/*
 * Reads the saved sheet expand flag from the encrypted preferences and passes it to the hybrid
 * fragment's notifyExpandState.
 */
package live.content;

import com.selmetix.midavex.live.detail.hybrid.LiveContentHybridFragment;

import app.calendar.EncryptedPrefs;

public final class RestoreSheetStateTask implements Runnable {
    public final LiveContentHybridFragment fragment;

    public RestoreSheetStateTask(LiveContentHybridFragment liveContentHybridFragment) {
        this.fragment = liveContentHybridFragment;
    }

    @Override
    public final void run() {
        LiveContentHybridFragment liveContentHybridFragment = this.fragment;
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        // The lookup uses the encrypted form of the key "sheet_state_expend"; with no stored value
        // the default true is passed.
        liveContentHybridFragment.notifyExpandState(prefs.prefs.getBoolean(prefs.encrypt("sheet_state_expend"), true));
    }
}
