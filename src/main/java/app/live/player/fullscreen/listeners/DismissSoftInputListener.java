/*
 * Hides the soft keyboard for the fullscreen fragment once a dialog using this listener is
 * dismissed.
 */
package app.live.player.fullscreen.listeners;

import android.content.DialogInterface;

import com.selmetix.lib.pui.softinput.SoftInputUtilsKt;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;

public final class DismissSoftInputListener implements DialogInterface.OnDismissListener {

    public final LivePlayerFullScreenFragment fragment;
    public DismissSoftInputListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // This runs for every kind of dismissal, such as a send, a touch outside or the back key.
        SoftInputUtilsKt.hideSoftInput(fragment);
    }
}
