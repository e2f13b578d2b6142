/*
 * One page of chat history: a list of chat entries plus three flags, isEnd, isCommentCreated and
 * isCommented. Each entry is a ChatInfoV2sBean holding chat and user ids, name, icon, content,
 * type, sequence number, send time and two extra strings. Both classes expose public fields
 * alongside getter and setter pairs, so values can be read or written either way. Their toString
 * methods build one-line text for logs, and the outer one embeds each entry's own text.
 */
package rtc.common.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class HistoryChatMessageV2 implements IData {
    /**
     * Starts null and is returned as stored by getChatInfoV2s, so callers must handle null as well
     * as an empty list.
     */
    public List<ChatInfoV2sBean> chatInfoV2s;
    public boolean isCommentCreated;
    public boolean isCommented;
    /**
     * Read through isIsEnd and written through setIsEnd. The other two flags pair isCommentCreated
     * with setCommentCreated and isCommented with setCommented.
     */
    public boolean isEnd;

    public List<ChatInfoV2sBean> getChatInfoV2s() {
        return chatInfoV2s;
    }

    public boolean isCommentCreated() {
        return isCommentCreated;
    }

    public boolean isCommented() {
        return isCommented;
    }

    public boolean isIsEnd() {
        return isEnd;
    }

    public void setChatInfoV2s(List<ChatInfoV2sBean> chatInfoV2s) {
        this.chatInfoV2s = chatInfoV2s;
    }

    public void setCommentCreated(boolean commentCreated) {
        isCommentCreated = commentCreated;
    }

    public void setCommented(boolean commented) {
        isCommented = commented;
    }

    public void setIsEnd(boolean end) {
        isEnd = end;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("HistoryChatMessageV2{");
        // Prints the three flags first and the entry list last. The list part comes from
        // List.toString, which calls each entry's toString, or prints null when the list is
        // absent.
        sb.append("isEnd=").append(isEnd);
        sb.append(", isCommentCreated=").append(isCommentCreated);
        sb.append(", isCommented=").append(isCommented);
        sb.append(", chatInfoV2s=").append(chatInfoV2s);
        sb.append('}');
        return sb.toString();
    }

    /**
     * One chat entry. msgSeq and sendTime are long while chatId and userId are int, so a sequence
     * value above the int range still fits.
     */
    public static class ChatInfoV2sBean implements IData {
        public int chatId;
        public String name;
        public String content;
        public String iconId;
        public int userId;
        public long msgSeq;
        public long sendTime;
        public String type;
        public String ext;
        public String wdKeyWords;

        public int getChatId() {
            return chatId;
        }

        public String getContent() {
            return content;
        }

        public String getExt() {
            return ext;
        }

        public String getIconId() {
            return iconId;
        }

        public long getMsgSeq() {
            return msgSeq;
        }

        public String getName() {
            return name;
        }

        public long getSendTime() {
            return sendTime;
        }

        public String getType() {
            return type;
        }

        public int getUserId() {
            return userId;
        }

        public String getWdKeyWords() {
            return wdKeyWords;
        }

        public void setChatId(int chatId) {
            this.chatId = chatId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setIconId(String iconId) {
            this.iconId = iconId;
        }

        public void setMsgSeq(long msgSeq) {
            this.msgSeq = msgSeq;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWdKeyWords(String wdKeyWords) {
            this.wdKeyWords = wdKeyWords;
        }

        @Override
        public String toString() {
            // Every field except ext is printed, so two entries that differ only in ext log the
            // same text.
            final StringBuilder sb = new StringBuilder("ChatInfoV2sBean{");
            sb.append("chatId=").append(chatId);
            sb.append(", name='").append(name).append('\'');
            sb.append(", content='").append(content).append('\'');
            sb.append(", iconId='").append(iconId).append('\'');
            sb.append(", userId=").append(userId);
            sb.append(", msgSeq=").append(msgSeq);
            sb.append(", sendTime=").append(sendTime);
            sb.append(", type='").append(type).append('\'');
            sb.append(", wdKeyWords='").append(wdKeyWords).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
