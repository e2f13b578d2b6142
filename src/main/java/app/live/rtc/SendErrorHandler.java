/*
 * Handles a failed send of one RtcTIMMessage by taking that message's pending callback out of the
 * sender's map, reporting the failure to it, and logging the message and error.
 */
package app.live.rtc;

import android.os.Looper;

import rtc.api.stomp.data.RtcTIMMessage;

import app.common.CommonUtils;
import io.reactivex.functions.Consumer;

import rtc.meeting.Callback2;

public final class SendErrorHandler implements Consumer {
    public final RtcTimManager.PendingSender owner;
    public final RtcTIMMessage message;

    public SendErrorHandler(RtcTimManager.PendingSender pendingSender, RtcTIMMessage rtcTIMMessage) {
        this.owner = pendingSender;
        this.message = rtcTIMMessage;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // return values are not used
        Looper.myLooper();
        Looper.getMainLooper();
        // Removing rather than reading the entry means only one of this handler and
        // SendTimeoutTask reaches the callback; whichever runs second finds null.
        Callback2<RtcTIMMessage> callback = this.owner.pendingCallbacks.remove(this.message);
        if (callback != null) {
            // Code -1 with source "MessageSender" is shared with the timeout path; only the text
            // differs.
            callback.onError("MessageSender", -1, "error");
        }
        // Logged even when no callback was pending.
        CommonUtils.log("Loong/RtcTimManager", "RtcTim sendMsg error{message:" + this.message + ",error:" + throwable + "}");
    }
}
