/*
 * Extends the command message with display needs: the parsed ChatMessage, an icon URL, a receive
 * time and a block flag.
 */
package rtc.api.command;

/**
 * 展示消息
 */
public interface IShowMessage extends ICommandMessage
{
    /**
     * 判断是否相等
     */
    default boolean equalsMsg(IShowMessage iShowMessage) {
        // Passes this message as the first argument to the shared helper.
        return rtc.meeting.message.ShowMessageFactory.defaultEqualsMsg(this, iShowMessage);
    }

    /**
     * 解析出的消息对象
     */
    ChatMessage getChatMsg();

    /**
     * 获取消息头像url
     */
    String getIconUrl();

    /**
     * 获取接收消息的时间
     */
    long getReceiverTime();

    /**
     * 是否应该屏蔽
     */
    boolean isForbid();
}
