/*
 * Closes the host Activity when the bridge invokes this handler, and ignores all arguments.
 */
package app.rtc.webjs;

import android.app.Activity;
import shell.bridge.ShellCallback;

/** 关闭宿主 Activity */
public final class FinishActivityHandler implements ShellCallback {

    public final RtcJsInterface host;

    public FinishActivityHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final Activity activity = this.host.activity;
        // With no Activity attached to the host, the call does nothing.
        if (activity != null){
            activity.finish();
        }

    }
}
