/*
 * Holds the list of message types read from the messageTypes JSON key and gives callers a list
 * that is never null.
 */
package rtc.api.messagecontrol;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息支持类：保存可支持的消息类型列表；
 */
public class MessageSupport implements IData, Serializable {

    private static final long serialVersionUID = 4397767256191024385L;

    @JSONField(name = "messageTypes")
    public ArrayList<MessageType> mArrayList;

    /**
     * Returns the stored list itself when present, so caller changes affect this object. When the
     * list is absent, each call returns a new empty list, and additions to it are not kept.
     */
    public ArrayList<MessageType> getSupportList(){
        if (mArrayList == null) {
            return new ArrayList<>();
        }
        return mArrayList;
    }
}
