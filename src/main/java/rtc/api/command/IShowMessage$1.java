package rtc.api.command;

import androidx.annotation.NonNull;

import rtc.common.data.HistoryChatMessageV2;
import rtc.meeting.message.ShowMessageFactory;

/**
 * Read-only IShowMessage over one history chat entry. Sender fields come from val$msgWeb, and the
 * ChatMessage is passed in already parsed.
 */
public class IShowMessage$1 implements IShowMessage {
    public final HistoryChatMessageV2.ChatInfoV2sBean val$msgWeb;
    public final String val$finalHeadUrl;
    public final ChatMessage val$chatMessage;
    public final String val$headUrl;

    public IShowMessage$1(HistoryChatMessageV2.ChatInfoV2sBean msgWeb, String finalHeadUrl, ChatMessage chatMessage, String headUrl) {
        val$msgWeb = msgWeb;
        val$finalHeadUrl = finalHeadUrl;
        val$chatMessage = chatMessage;
        val$headUrl = headUrl;
    }

    @Override
    public void setMsgSeq(long l) {

    }

    @Override
    public byte[] getContent() {
        return new byte[0];
    }

    @Override
    public String getFromDevice() {
        return "ANDROID";
    }

    @Override
    public int getFromUserId() {
        return val$msgWeb.userId;
    }

    @Override
    public int getToUserId() {
        // History entries carry no recipient, so -1. The device is always "ANDROID" and the
        // receive time 0.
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
        return val$msgWeb.type;
    }

    @Override
    public String getMsg() {
        return val$msgWeb.content;
    }

    @Override
    public String getExt() {
        return val$msgWeb.ext;
    }

    @Override
    public String getName() {
        return val$msgWeb.name;
    }

    @Override
    public long getMsgSeq() {
        return val$msgWeb.msgSeq;
    }

    @Override
    public ChatMessage getChatMsg() {
        return val$chatMessage;
    }

    @Override
    public String getIconUrl() {
        // val$headUrl is used only by toString; the icon comes from val$finalHeadUrl.
        return val$finalHeadUrl;
    }

    @Override
    public long getReceiverTime() {
        return 0;
    }

    @Override
    public boolean equalsMsg(IShowMessage message) {
        // Equality and forbid checks use the shared defaults in ShowMessageFactory.
        return ShowMessageFactory.defaultEqualsMsg(this, message);
    }

    @Override
    public boolean isForbid() {
        return ShowMessageFactory.defaultIsForbid(this);
    }

    @NonNull
    @Override
    public String toString() {
        // Throws NullPointerException if val$msgWeb or val$chatMessage is null.
        return "new IShowMessage{" +
                "msgWeb=" + val$msgWeb.toString() +
                ", chatMessage=" + val$chatMessage.toString() +
                ", headUrl='" + val$headUrl +
                '}';
    }
}
