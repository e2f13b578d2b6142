/*
 * Posted when a status-200 result carries an empty token; reports onError with code -1 and a fixed
 * message.
 */
package onekey.login;

import app.util.callback.ResultListener;

public final class TokenEmptyNotifier implements Runnable {

    public TokenEmptyNotifier(ResultListener listener) {
        this.listener = listener;
    }

    public final ResultListener listener;
    @Override
    public final void run() {
        listener.onError(-1, "拉起授权页失败，获取的token为空");
    }
}
