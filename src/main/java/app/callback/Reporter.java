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
    void error(String message);

    /**
     * 报告状态值
     *
     * @param code    状态值
     * @param message 状态消息
     */
    void onStatus(int code, String message);

    /**
     * 是否有效的消息
     */
    boolean isValid(String message);

    /**
     * 消息是否匹配
     */
    boolean matches(String message);

    /**
     * 消息回调
     *
     * @param message 对象
     */
    void call(T message);

    /**
     * 列表消息回调
     *
     * @param messages 消息列表
     */
    void onList(List<T> messages);

    /**
     * 处理状态值
     *
     * @param code    状态值
     * @param message 状态消息
     */
    boolean handleCode(int code, String message);
}
