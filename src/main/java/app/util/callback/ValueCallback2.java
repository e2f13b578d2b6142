/*
 * One-method callback that receives a non-null value through onValue.
 */
package app.util.callback;

import androidx.annotation.NonNull;

/**
 * android一般的Value回调，只有成功回调且仅有成功时的数据。<br/>
 * [T]对应成功时的数据类型。<br/>
 */
public interface ValueCallback2<T> {
    void onValue(@NonNull T data);
}
