/*
 * Clock whose currentTimeMillis returns the wrapped IM message's sequence number rather than a
 * wall-clock time.
 */
package app.im.tim;

import com.tencent.imsdk.v2.V2TIMMessage;

import app.clock.Clock;

public class MessageSeqProvider implements Clock {

    public final V2TIMMessage message;

    public MessageSeqProvider(V2TIMMessage message) {
        this.message = message;
    }

    @Override
    public long currentTimeMillis() {
        return message.getSeq();
    }
}
