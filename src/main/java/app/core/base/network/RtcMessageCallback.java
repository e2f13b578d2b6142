package app.core.base.network;

import app.callback.Reporter;

/**
 * A request's reporter whose caller reads the answer itself (onSuccess gets the whole body and
 * returns true once it has used it) or as T (call), and hears a failure's code in onError.
 */
public abstract class RtcMessageCallback<T> implements Reporter<T> {

    public boolean onSuccess(String body) {
        return false;
    }

    public void onError(int code, String message) {
    }

    @Override
    public boolean isValid(String body) {
        return onSuccess(body);
    }

    @Override
    public void onStatus(int code, String message) {
        onError(code, message);
    }
}
