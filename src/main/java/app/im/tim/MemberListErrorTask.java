/*
 * Runnable that reports a failed member request to the callback with tag MemberManager and code
 * -1.
 */
package app.im.tim;

import rtc.meeting.Callback2;

public final class MemberListErrorTask implements Runnable {
    public final Callback2 callback;

    public MemberListErrorTask(Callback2 callback) {
        this.callback = callback;
    }

    public final void run() {
        callback.onError("MemberManager", -1, "requestAllMembers error");
    }
}
