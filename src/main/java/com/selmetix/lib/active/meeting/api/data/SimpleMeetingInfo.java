/*
 * Small meeting record that carries the time it was stamped, so it can later be judged stale.
 * EXPIRE_TIME is 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day.
 */
package com.selmetix.lib.active.meeting.api.data;

import com.selmetix.midavex.network.IData;

public class SimpleMeetingInfo implements IData {

    public int meetingId;
    public long timeStamp;
    public String joinCode;

    /**
     * 过期时间：ms
     */
    private static final long EXPIRE_TIME = 24 * 60 * 60 * 1000;

    /**
     * Stamps the record with the current time. A record built with the plain constructor keeps
     * timeStamp at 0, so it reads as expired at once.
     */
    public static SimpleMeetingInfo newInstance() {
        SimpleMeetingInfo info = new SimpleMeetingInfo();
        info.timeStamp = System.currentTimeMillis();
        return info;
    }

    /**
     * True only once strictly more than one day has passed since timeStamp.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() - timeStamp > EXPIRE_TIME;
    }
}
