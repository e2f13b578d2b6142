/*
 * Runs after a chat image upload returns its result string. It reports an analytics event, wraps
 * the result in an IMAGE RtcMessage and sends it. It then clears the uploading flag of the local
 * placeholder whose localMark matches and notifies the chat case's active listeners.
 * ChatCase.canSendDirect picks the send path: reportChat when it is false, otherwise the room
 * host's handleRtcMessage with a SendMessageCallback that carries the localMark.
 */
package app.chat.imageupload;

import java.util.HashMap;
import java.util.Objects;

import app.log.LogFacade;
import app.util.AppUtils2;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.RoomInfo;

public final class ImageUploadTask implements Runnable {
    public final ChatImageUploadCallback uploadCallback;

    public final String uploadResult;

    public final int localMark;

    @Override
    public final void run() {
        Objects.requireNonNull(uploadCallback);
        LogFacade.debugWithTag("Loong/ChatCase", "uploadChatImage result:" + uploadResult);
        ChatCase chatCase = uploadCallback.chatPresenter;
        Objects.requireNonNull(chatCase);
        HashMap<String, String> map = new HashMap<>();
        map.put("Page", "\u8def\u6f14-\u4e92\u52a8-\u53d1\u9001");
        // With no room info, UserType falls back to the audience value.
        RoomInfo roomInfo = chatCase.roomHost.getRoomInfo();
        String audience = "\u89c2\u4f17";
        if (roomInfo != null) {
            map.put("UserType", roomInfo.isSpeakerRole ? "\u4e3b\u64ad" : audience);
        } else {
            map.put("UserType", "\u89c2\u4f17");
        }
        chatCase.roomHost.reportEvent("922603190096", map);
        // memberRole is 0 only for a speaker role; a null room info or a non-speaker gives 1.
        RtcMessage message = RtcMessage.create(chatCase.roomHost.getRoomInfo(), "IMAGE", uploadResult, true)
                .withExt("memberRole", roomInfo != null && roomInfo.isSpeakerRole ? 0 : 1);
        if (!chatCase.canSendDirect()) {
            LogFacade.errorWithTag("Loong/ChatCase", AppUtils2.newBuilderWith("sendMessage rtcMessage1:").append(message.toString()).toString());
            chatCase.reportChat(message, "");
        } else {
            LogFacade.errorWithTag("Loong/ChatCase", AppUtils2.newBuilderWith("sendMessage rtcMessage2:").append(message.toString()).toString());
            chatCase.roomHost.handleRtcMessage(message, new SendMessageCallback(chatCase, localMark, message));
        }
        ChatCase current = uploadCallback.chatPresenter;
        // Clear the uploading flag of the local placeholder message.
        for (IShowMessage it : current.messages) {
            // Only the first message with a matching localMark is updated; with no match nothing
            // changes.
            if (it.getChatMsg().localMark == localMark) {
                it.getChatMsg().uploading = false;
                break;
            }
        }
        for (ChatCase.ChatCaseListener listener : current.listeners) {
            if (listener.isActive()) {
                listener.onSendFailure();
            }
        }
    }

    public ImageUploadTask(ChatImageUploadCallback uploadCallback, String uploadResult, int localMark) {
        this.uploadCallback = uploadCallback;
        this.uploadResult = uploadResult;
        this.localMark = localMark;
    }
}
