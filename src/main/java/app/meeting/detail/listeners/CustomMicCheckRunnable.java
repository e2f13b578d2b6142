/*
 * Wraps a listener and a check result so the listener's call can be posted as a Runnable, as
 * MeetingDetailViewModel does onto the UI thread.
 */
package app.meeting.detail.listeners;

import com.selmetix.midavex.meeting.data.CustomMicCheck;

import app.callback.Reporter;

public class CustomMicCheckRunnable implements Runnable {
    public final Reporter holder;
    public final CustomMicCheck check;

    public CustomMicCheckRunnable(Reporter holder, CustomMicCheck check) {
        this.holder = holder;
        this.check = check;
    }

    @Override
    public void run() {
        Reporter callback = holder;
        // A null listener is allowed, and the result is then dropped.
        if (callback != null) {
            callback.call(check);
        }
    }
}
