/*
 * Reports a failed query to the callback under the tag queryByLive, passing the error code and
 * using the live id as the message.
 */
package app.live.roadshow.member.state;

import rtc.meeting.Callback2;

public final class QueryByLiveTask implements Runnable {
    public final Callback2 callback;
    public final int errorCode;
    public final String liveId;

    @Override
    public final void run() {
        this.callback.onError("queryByLive", errorCode, this.liveId);
    }

    public QueryByLiveTask(Callback2 callback, int errorCode, String liveId) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.liveId = liveId;
    }
}
