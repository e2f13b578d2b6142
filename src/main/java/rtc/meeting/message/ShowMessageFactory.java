/*
 * Static helpers for chat display messages: a duplicate check, conversion of a history chat record
 * into an IShowMessage, and default values for receiver time and the forbid flag.
 */
package rtc.meeting.message;

import android.text.TextUtils;

import rtc.api.command.ChatMessage;
import rtc.api.command.IShowMessage;
import rtc.api.command.HistoryShowMessage;
import rtc.api.data.RoomInfo;
import rtc.common.data.HistoryChatMessageV2;

public final class ShowMessageFactory {
    // Same message when received within 50 ms with equal raw time and content
    public static boolean defaultEqualsMsg(IShowMessage current, IShowMessage message) {
        // The current message must be non-null; only the other may be null.
        if (message == null) {
            return false;
        }
        // Both receiver times must be non-zero; if either is 0 the messages are never equal, so
        // defaultGetReceiverTime's 0 disables the check.
        if (current.getReceiverTime() != 0L && message.getReceiverTime() != 0L) {
            // Example: times 1000 and 1040 differ by 40, within 50, so the comparison moves on to
            // raw time and content.
            if (Math.abs(current.getReceiverTime() - message.getReceiverTime()) > 50L) {
                return false;
            }
            if (message.getChatMsg().rawTime != current.getChatMsg().rawTime) {
                return false;
            }
            // Contents are compared as decoded strings, not as array references.
            return new String(current.getContent()).equals(new String(message.getContent()));
        }
        return false;
    }

    public static IShowMessage toShowMessage(RoomInfo roomInfo, HistoryChatMessageV2.ChatInfoV2sBean chatInfoV2sBean) {
        // sendTime is in seconds; casting to long before multiplying by 1000 avoids int overflow.
        ChatMessage chatMessage = ChatMessage.parse(chatInfoV2sBean.content, chatInfoV2sBean.wdKeyWords, chatInfoV2sBean.type, ((long) chatInfoV2sBean.sendTime) * 1000);
        String iconUrl;
        if (!TextUtils.isEmpty(chatInfoV2sBean.iconId)) {
            // An id that already holds an http or https address is used as is; any other id is
            // appended straight to the head with no separator added, unlike buildIconUrl.
            if (chatInfoV2sBean.iconId.contains("https://") || chatInfoV2sBean.iconId.contains("http://")) {
                iconUrl = chatInfoV2sBean.iconId;
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(roomInfo.getIconUrlHead());
                sb.append(chatInfoV2sBean.iconId);
                iconUrl = sb.toString();
            }
        } else {
            // An empty or null id gives an empty URL rather than the bare head.
            iconUrl = "";
        }
        // The raw iconId is passed along beside the built URL.
        return new HistoryShowMessage(chatInfoV2sBean, iconUrl, chatMessage, chatInfoV2sBean.iconId);
    }

    public static long defaultGetReceiverTime(IShowMessage message) {
        return 0L;
    }

    public static boolean defaultIsForbid(IShowMessage message) {
        return false;
    }
}
