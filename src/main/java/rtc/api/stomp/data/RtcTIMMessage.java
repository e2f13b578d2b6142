/*
 * Chat message record whose fields map to one-letter JSON keys through fastjson annotations.
 * Getters expose each field, and toString returns the same compact JSON.
 */
package rtc.api.stomp.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

/**
 * A message class encapsulate TIMMessage and some extra info
 */
public class RtcTIMMessage implements IData {

    @JSONField(name = "m")
    public String message;
    @JSONField(name = "y")
    public int type;
    @JSONField(name = "s")
    public int seqId;
    @JSONField(name = "l")
    public String flagId;
    @JSONField(name = "g")
    public String groupName;
    @JSONField(name = "p")
    public int priority;
    @JSONField(name = "f")
    public String from;
    @JSONField(name = "t")
    public String to;
    /**
     * Left out of JSON output. It defaults to false and changes only when code sets it.
     */
    @JSONField(serialize = false)
    public boolean toSelf = false;
    @JSONField(name = "d")
    public long datetime;

    public long getDatetime() {
        return datetime;
    }

    public String getFlagId() {
        return flagId;
    }

    public String getFrom() {
        return from;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMessage() {
        return message;
    }

    public int getPriority() {
        return priority;
    }

    public int getSeqId() {
        return seqId;
    }

    public String getTo() {
        return to;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Gives the compact form, for example {"m":"hi","y":1,"s":3,...}, so logs show the
        // one-letter keys instead of field names.
        return JSON.toJSONString(this);
    }
}
