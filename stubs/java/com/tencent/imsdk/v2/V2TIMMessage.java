/*
 * Stand-in for Tencent IM (V2TIM, not served by Maven Central): the SDK's package names and only
 * the members the app calls. Messages are relayed in memory inside this process (see V2TIMManager).
 */
package com.tencent.imsdk.v2;

/** A group message with a custom element, as the relay hands it to the group's listeners. */
public class V2TIMMessage {
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final String sender;
    private final String groupID;
    private final V2TIMCustomElem customElem;
    private final long seq;
    private final long timestamp;

    V2TIMMessage(String sender, String groupID, byte[] data, long seq) {
        this.sender = sender;
        this.groupID = groupID;
        this.customElem = new V2TIMCustomElem(data);
        this.seq = seq;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    public int getElemType() {
        return V2TIM_ELEM_TYPE_CUSTOM;
    }

    public String getSender() {
        return sender;
    }

    public String getGroupID() {
        return groupID;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public long getSeq() {
        return seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{sender=" + sender + ", groupID=" + groupID + ", seq=" + seq + "}";
    }
}
