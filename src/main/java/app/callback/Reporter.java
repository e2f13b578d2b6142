package app.callback;

import java.util.List;

/**
 * T types only the call and onList payloads. Every other method takes plain strings and ints.
 */
public interface Reporter<T> {

    /**
     * 报告错误
     *
     * @param message 错误消息
     */
    default void error(String message) {
        CallbacksKt.onFailure(this, message);
    }

    /**
     * 报告状态值
     *
     * @param code    状态值
     * @param message 状态消息
     */
    default void onStatus(int code, String message) {
        CallbacksKt.reportError(this, code, message);
    }

    /**
     * 是否有效的消息
     */
    default boolean isValid(String message) {
        return CallbacksKt.canHandle(this, message);
    }

    /**
     * 消息是否匹配
     */
    default boolean matches(String message) {
        return CallbacksKt.canRetry(this, message);
    }

    /**
     * 消息回调
     *
     * @param message 对象
     */
    default void call(T message) {
        CallbacksKt.dispatch(this, message);
    }

    /**
     * 列表消息回调
     *
     * @param messages 消息列表
     */
    default void onList(List<T> messages) {
        CallbacksKt.dispatchList(this, messages);
    }

    /**
     * 处理状态值
     *
     * @param code    状态值
     * @param message 状态消息
     */
    default boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }
}
