/*
 * Applies a send result code to an outgoing MSG message and leaves other types alone. Code 800050
 * marks the message forbidden and -1 marks it failed, and each is re-added through addMessage. Any
 * other code removes it from ChatCase.messages and tells every listener, active or not, through
 * onMessageDeleted.
 */
package app.chat.imageupload;

import java.util.Objects;

import rtc.api.command.RtcMessage;

public final class MessageStatusTask implements Runnable {
    public final ChatCase owner;

    public final RtcMessage message;

    public final int code;

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        if (message.getType().equals("MSG")) {
            if (code == 800050) {
                message.setForBid(true);
                owner.addMessage(message, true);
            } else if (code == -1) {
                message.getChatMsg().sendFailed = true;
                owner.addMessage(message, true);
            } else {
                owner.messages.remove(message);
                for (ChatCase.ChatCaseListener it : owner.listeners)
                    it.onMessageDeleted(message);
            }
        }
    }

    public MessageStatusTask(ChatCase owner, RtcMessage message, int code) {
        this.owner = owner;
        this.message = message;
        this.code = code;
    }
}
