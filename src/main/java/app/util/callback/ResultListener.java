/*
 * A success method, call, must be implemented; the error and progress methods default to doing
 * nothing, so implementers override only what they need.
 */
package app.util.callback;

import androidx.annotation.NonNull;

/**
 * 基础callback接口，成功回调方法[call]，错误回调[onError]，进度回调[onProgress]。<br/>
 * [T]对应成功时的数据类型。<br/>
 */
public interface ResultListener<T> {
    void call(@NonNull T data);
    default void onError(int errorCode, @NonNull String errorMessage) {
    }
    default void onProgress(int progress, int max, @NonNull String message) {
    }
}
