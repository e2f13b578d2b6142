/*
 * Declares the accessors for a relayed message: sender and receiver ids, device, name, type, body,
 * an extra string, and a sequence number that can be reassigned through setMsgSeq.
 */
package rtc.api.command;

/**
 * 透传消息
 */
public interface ICommandMessage extends IMessage
{
    String getExt();

    /**
     * 消息设备号
     */
    String getFromDevice();

    /**
     * fromId
     */
    int getFromUserId();

    /**
     * @return 消息数据
     */
    String getMsg();

    /**
     * 消息顺序Seq
     */
    long getMsgSeq();

    /**
     * 消息用户名
     */
    String getName();

    /**
     * 消息ToId
     */
    int getToUserId();

    /**
     * 额外提供的一个分类器
     */
    String getType();

    /**
     * 是否展示到ui的消息
     */
    boolean isShow();

    void setMsgSeq(long msgSeq);
}
