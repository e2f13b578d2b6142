/*
 * Runnable that fails a socket lifecycle callback on timeout by disconnecting the manager's client
 * and then reporting an error.
 */
package app.live.rtc;

import rtc.meeting.Callback2;

public final class SocketTimeoutTask implements Runnable {
    public final RtcTimManager.LifecycleListener owner;
    public final Callback2 callback;

    public SocketTimeoutTask(RtcTimManager.LifecycleListener lifecycleListener, Callback2 callback) {
        this.owner = lifecycleListener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // remove returns true only while the callback is still registered, so disconnect and
        // onError happen at most once per callback.
        if (this.owner.callbacks.remove(this.callback)) {
            this.owner.manager.client.disconnect();
            // Code -2 keeps this timeout apart from the -1 message send errors.
            this.callback.onError("SocketLifecycle", -2, "timeout");
        }
    }
}
