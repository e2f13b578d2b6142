package app.chat.imageupload;

import app.log.LogFacade;
import rtc.api.command.RtcMessage;
import rtc.api.stomp.data.RtcTIMMessage;
import rtc.meeting.Callback2;

/**
 * The outcome of sending an uploaded chat image (the message of the placeholder with localMark):
 * a failed send (-1) marks it failed for the listeners, a sent one takes the server's sequence id.
 */
public class LiveNoPermissionCallback implements Callback2 {
    public final ChatCase chatCase;
    public final int localMark;
    public final RtcMessage message;

    public LiveNoPermissionCallback(ChatCase chatCase, int localMark, RtcMessage message) {
        this.chatCase = chatCase;
        this.localMark = localMark;
        this.message = message;
    }

    @Override
    public void onError(String method, int code, String msg) {
        LogFacade.debug(method + " " + code + " " + msg);
        if (code == -1) {
            message.getChatMsg().sendFailed = true;
            for (ChatCase.ChatCaseListener listener : chatCase.listeners) {
                listener.onMessageUpdated(message);
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        message.setMsgSeq(((RtcTIMMessage) data).getSeqId());
    }
}
