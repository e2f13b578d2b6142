/*
 * Handler callback that asks the request for its answer each time a message with what equal to 1
 * arrives; every message, whatever its what, is reported as handled.
 */
package app.live.alice.listener;

import android.os.Handler;
import android.os.Message;

public final class AliceTickHandler implements Handler.Callback {

    public final AliceChatRequest request;

    public AliceTickHandler(AliceChatRequest aliceChatRequest) {
        this.request = aliceChatRequest;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1) {
            request.getAnswer();
        }
        return true;
    }
}
