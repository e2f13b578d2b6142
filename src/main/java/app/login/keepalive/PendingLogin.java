package app.login.keepalive;

import com.selmetix.sky.api.data.SkyMessage;
import com.selmetix.sky.api.data.SkyRequestMessage;

import j.k.k.callback.SkyErrorReceiver;
import j.k.k.callback.SkyMessageReceiver;

/** One Sky request waiting for its reply: the command, the message and whom to answer. */
public class PendingLogin {
    public final int cmd;
    public final SkyRequestMessage message;
    public int requestId;
    public boolean needAck;
    public boolean active;
    public String mockKey;
    public SkyMessageReceiver receiver;

    public PendingLogin(int cmd, SkyRequestMessage message) {
        this.cmd = cmd;
        this.message = message;
    }

    public Integer getKey() {
        return cmd;
    }

    public SkyRequestMessage getData() {
        return message;
    }

    public int getExtra() {
        return requestId;
    }

    /** Answers the request with a failure code (-9999 when it timed out). */
    public void onResult(int code, int requestId) {
        if (receiver instanceof SkyErrorReceiver) {
            ((SkyErrorReceiver) receiver).onSkyError(code, 0);
        }
    }

    /** Hands the reply to the receiver. */
    public void onMessage(SkyMessage reply) {
        if (receiver != null) {
            receiver.onSkyMessageReceive(reply);
        }
    }
}
