/*
 * Reports a failed result whose errorCode reads as 0 as onError with code -1 and a fixed message.
 */
package onekey.login;

import app.util.callback.ResultListener;

public final class ErrorCodeZeroNotifier implements Runnable {

    public ErrorCodeZeroNotifier(ResultListener listener) {
        this.listener = listener;
    }

    public final ResultListener listener;
    @Override
    public final void run() {
        listener.onError(-1, "errorCode=0");
    }
}
