/*
 * Bridge callback that ignores its arguments and posts a MediaPickerLauncher for the main activity
 * onto that activity's UI thread, whatever thread invoke runs on.
 */
package app.live.alpt.listeners;

import com.selmetix.midavex.live.alpt.ALPTMainActivity;

import shell.bridge.ShellCallback;

public final class ActivityStartCallback implements ShellCallback {
    public final ALPTMainActivity activity;

    public ActivityStartCallback(ALPTMainActivity aLPTMainActivity) {
        this.activity = aLPTMainActivity;
    }

    @Override
    public final void invoke(Object[] args) {
        activity.runOnUiThread(new MediaPickerLauncher(activity));
    }
}
