/*
 * Reports a failed result that has no errorCode field as onError with code -1 and a fixed message.
 */
package onekey.login;

import app.util.callback.ResultListener;

public final class MissingErrorCodeNotifier implements Runnable {

    public MissingErrorCodeNotifier(ResultListener listener) {
        this.listener = listener;
    }

    public final ResultListener listener;
    @Override
    public final void run() {
        listener.onError(-1, "未取到errorCode");
    }
}
