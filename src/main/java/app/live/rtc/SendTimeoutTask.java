/*
 * Runnable for when a send gets no answer in time: it reports a timeout to the message's pending
 * callback, if one is still registered.
 */
package app.live.rtc;

import rtc.api.stomp.data.RtcTIMMessage;

import rtc.meeting.Callback2;

public final class SendTimeoutTask implements Runnable {
    public final RtcTimManager.PendingSender owner;
    public final RtcTIMMessage message;

    public SendTimeoutTask(RtcTimManager.PendingSender pendingSender, RtcTIMMessage rtcTIMMessage) {
        this.owner = pendingSender;
        this.message = rtcTIMMessage;
    }

    @Override
    public final void run() {
        // If SendErrorHandler or a reply already removed the entry, remove returns null and
        // nothing is reported.
        Callback2<RtcTIMMessage> callback = this.owner.pendingCallbacks.remove(this.message);
        if (callback != null) {
            callback.onError("MessageSender", -1, "timeout");
        }
    }
}
