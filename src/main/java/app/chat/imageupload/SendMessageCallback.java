/*
 * Callback for sending one chat message over the room channel, tied to its ChatCase and to the
 * local mark the message got when created. A failure with code -1 flags the message as failed and
 * tells every listener to redraw it; other error codes are only logged. On success the server seq
 * id is copied onto the first message in the case's list that carries the same local mark, which
 * lets seq-based lookups such as deletion find it.
 */
package app.chat.imageupload;

import app.log.LogFacade;

import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.api.stomp.data.RtcTIMMessage;
import rtc.meeting.Callback2;

public class SendMessageCallback implements Callback2 {

    public final ChatCase chatCase;
    public final int localmark;
    public final RtcMessage rtcMessage;

    public SendMessageCallback(ChatCase chatCase, int localmark, RtcMessage rtcMessage) {
        this.chatCase = chatCase;
        this.localmark = localmark;
        this.rtcMessage = rtcMessage;
    }

    @Override
    public void onError(String method, int code, String msg) {
        LogFacade.debug(method + " " + code + " " + msg);
        if (code == -1) {
            rtcMessage.getChatMsg().sendFailed = true;
            for (ChatCase.ChatCaseListener l : chatCase.listeners) {
                l.onMessageUpdated(rtcMessage);
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        RtcTIMMessage message = (RtcTIMMessage) data;
        // 更新发送成功消息 msgSeq
        for (IShowMessage msg : chatCase.messages) {
            if (msg.getChatMsg().localMark == localmark) {
                msg.setMsgSeq(message.getSeqId());
                break;
            }
        }
    }

}
