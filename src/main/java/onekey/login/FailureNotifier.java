/*
 * Reports a failed login result through onProgress, not onError, passing -1, the SDK's non-zero
 * errorCode and an empty message.
 */
package onekey.login;

import app.util.callback.ResultListener;

public final class FailureNotifier implements Runnable {

    public FailureNotifier(ResultListener listener, int errorCode) {
        this.listener = listener;
        this.errorCode = errorCode;
    }

    public final ResultListener listener;
    public final int errorCode;

    @Override
    public final void run() {
        this.listener.onProgress(-1, this.errorCode, "");
    }
}
