/*
 * Reports a failed member-list request to the callback, tagged LiveMemberState with the received
 * code and a fixed message.
 */
package app.live.roadshow.member.state;

import rtc.meeting.Callback2;

public final class LiveMemberErrorTask implements Runnable {
    public final Callback2 callback;
    public final int errorCode;

    @Override
    public final void run() {
        this.callback.onError("LiveMemberState", this.errorCode, " error");
    }

    public LiveMemberErrorTask(Callback2 callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }
}
