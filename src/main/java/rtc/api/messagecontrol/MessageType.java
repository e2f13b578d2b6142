/*
 * One supported message type, stored as a numeric code and a type name under the JSON keys code
 * and type.
 */
package rtc.api.messagecontrol;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import java.io.Serializable;

/**
 * 消息支持类对应的消息类型；
 */
public class MessageType implements IData, Serializable {

    private static final long serialVersionUID = -2046897515533246789L;

    @JSONField(name = "code")
    public int code;
    @JSONField(name = "type")
    public String type;

    /**
     * Leaves code at 0 and type null until they are set.
     */
    public MessageType() {}

    public MessageType(int code, String type) {
        this.code = code;
        this.type = type;
    }

}
