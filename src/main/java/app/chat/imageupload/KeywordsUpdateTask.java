package app.chat.imageupload;

import java.util.Objects;

import rtc.api.command.RtcMessage;

/**
 * Adds a sent message to the chat case. Only MSG and CREATEVOTE types are added; any other type is
 * dropped.
 */
public final class KeywordsUpdateTask implements Runnable {
    public final ChatCase owner;

    public final RtcMessage message;

    public final String keywords;

    @Override
    public final void run() {
        Objects.requireNonNull(owner);
        // getType() may be null here, as in the CREATEVOTE check below. Keywords are
        // attached only to MSG messages.
        if ("MSG".equals(message.getType())) {
            message.getChatMsg().keywords = keywords;
            owner.addMessage(message, true);
        } else if ("CREATEVOTE".equals(message.getType())) {
            owner.addMessage(message, true);
        }
    }

    public KeywordsUpdateTask(ChatCase owner, RtcMessage message, String keywords) {
        this.owner = owner;
        this.message = message;
        this.keywords = keywords;
    }
}
