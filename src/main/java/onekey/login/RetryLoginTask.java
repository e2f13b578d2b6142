/*
 * Retry step posted by OneKeyLoginManager.startLogin. It calls startLogin again with retryCount
 * one lower, so the postings count down to 0, where startLogin stops waiting for the SDK.
 */
package onekey.login;

import app.login.LoginHost;
import app.util.callback.ResultListener;

public final class RetryLoginTask implements Runnable {

    public RetryLoginTask(OneKeyLoginManager manager, LoginHost host, ResultListener listener, int retryCount) {
        this.manager = manager;
        this.host = host;
        this.listener = listener;
        this.retryCount = retryCount;
    }

    public final OneKeyLoginManager manager;
    public final LoginHost host;
    public final ResultListener listener;
    public final int retryCount;

    @Override
    public final void run() {
        this.manager.startLogin(this.host, this.listener, this.retryCount - 1);
    }
}
