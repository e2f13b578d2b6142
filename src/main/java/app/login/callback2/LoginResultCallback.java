/*
 * Receives a request's outcome: an int code through onError, or a T through onResult.
 */
package app.login.callback2;

public interface LoginResultCallback<T> {
    void onError(int code);

    void onResult(T result);
}
