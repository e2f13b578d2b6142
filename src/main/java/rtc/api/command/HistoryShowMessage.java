/*
 * The name, sender id, type, body, ext and sequence are read from historyEntry on every call,
 * while the remaining members return fixed values. Equality and the forbid check go to
 * ShowMessageFactory's default helpers.
 */
package rtc.api.command;

import androidx.annotation.NonNull;

import rtc.common.data.HistoryChatMessageV2;
import rtc.meeting.message.ShowMessageFactory;

/**
 * Read-only IShowMessage over one history chat entry. Sender fields come from historyEntry, and the
 * ChatMessage is passed in already parsed.
 */
public class HistoryShowMessage implements IShowMessage {
    public final HistoryChatMessageV2.ChatInfoV2sBean historyEntry;
    public final String iconUrl;
    public final ChatMessage chatMessage;
    public final String iconId;

    public HistoryShowMessage(HistoryChatMessageV2.ChatInfoV2sBean historyEntry, String iconUrl, ChatMessage chatMessage, String iconId) {
        this.historyEntry = historyEntry;
        this.iconUrl = iconUrl;
        this.chatMessage = chatMessage;
        this.iconId = iconId;
    }

    /**
     * Has no effect: getMsgSeq always reads historyEntry.msgSeq.
     */
    @Override
    public void setMsgSeq(long msgSeq) {

    }

    /**
     * Fixed values follow: no bytes, an empty content string, to-user -1 and receiver time 0,
     * whatever the stored entry held.
     */
    @Override
    public byte[] getContent() {
        return new byte[0];
    }

    @Override
    public String getFromDevice() {
        // Always reports ANDROID, whatever device sent the stored entry.
        return "ANDROID";
    }

    @Override
    public int getFromUserId() {
        return historyEntry.userId;
    }

    @Override
    public int getToUserId() {
        return -1;
    }

    @Override
    public String getContentStr() {
        return "";
    }

    @Override
    public boolean isShow() {
        return true;
    }

    @Override
    public String getType() {
        return historyEntry.type;
    }

    @Override
    public String getMsg() {
        return historyEntry.content;
    }

    @Override
    public String getExt() {
        return historyEntry.ext;
    }

    @Override
    public String getName() {
        return historyEntry.name;
    }

    @Override
    public long getMsgSeq() {
        return historyEntry.msgSeq;
    }

    @Override
    public ChatMessage getChatMsg() {
        return chatMessage;
    }

    @Override
    public String getIconUrl() {
        // iconId is used only by toString; the icon comes from iconUrl.
        return iconUrl;
    }

    @Override
    public long getReceiverTime() {
        return 0;
    }

    /**
     * Calls the same helper as the interface default, so behaviour matches not overriding it.
     */
    @Override
    public boolean equalsMsg(IShowMessage message) {
        return ShowMessageFactory.defaultEqualsMsg(this, message);
    }

    @Override
    public boolean isForbid() {
        return ShowMessageFactory.defaultIsForbid(this);
    }

    @NonNull
    @Override
    public String toString() {
        // Throws NullPointerException if historyEntry or chatMessage is null.
        return "new IShowMessage{" +
                "msgWeb=" + historyEntry.toString() +
                ", chatMessage=" + chatMessage.toString() +
                ", headUrl='" + iconId +
                '}';
    }
}
