/*
 * A two-method callback: onSuccess gets the result, onError the Throwable.
 */
package app.callback;

public interface ResultCallback<T> {

    /**
     * 执行成功
     */
    void onSuccess(T data);

    /**
     * 执行失败
     */
    void onError(Throwable error);
}
