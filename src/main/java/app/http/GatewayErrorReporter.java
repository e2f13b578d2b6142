package app.http;

import com.selmetix.lib.messagechannel.processor.MessageChannel;

import app.fm.model2.IndexHolder;
import app.log.LogFacade;

/**
 * An error a page got from the gateway: the session codes are posted as the response interceptor
 * posts them, so the app reacts to them the same way.
 */
public final class GatewayErrorReporter {

    public static void report(int code, String msg) {
        LogFacade.errorWithTag("GatewayError", code + ": " + msg);
        if (code == 500100 || code == 500101 || code == 410401 || code == 410404 || code == 410405) {
            MessageChannel.getDefault().post(new IndexHolder(code));
        }
    }
}
