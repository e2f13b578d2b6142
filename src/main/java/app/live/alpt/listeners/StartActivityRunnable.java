/*
 * Runnable that starts a prepared intent from the main activity for a result with request code
 * 4002; JumpLinkCallback posts it to the UI thread.
 */
package app.live.alpt.listeners;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.selmetix.midavex.live.alpt.ALPTMainActivity;

public final class StartActivityRunnable implements Runnable {
    public final ALPTMainActivity activity;
    /**
     * The intent to start, fixed at construction.
     */
    public final Intent go;

    public StartActivityRunnable(ALPTMainActivity aLPTMainActivity, Intent intent) {
        this.activity = aLPTMainActivity;
        this.go = intent;
    }

    @Override
    public final void run() {
        ComponentActivity activity = this.activity;
        activity.startActivityForResult(go, 4002);
    }
}
