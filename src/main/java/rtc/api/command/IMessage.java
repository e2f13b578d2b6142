/*
 * Base message contract: raw bytes through getContent and text through getContentStr.
 */
package rtc.api.command;

import com.selmetix.midavex.network.IData;

public interface IMessage extends IData
{
    byte[] getContent();

    /**
     * 文字消息接口
     */
    String getContentStr();
}
