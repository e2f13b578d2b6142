/*
 * Completes an image send. It marks the chat message as no longer uploading, sets its localMark to
 * the hash of messageKey, sends messageKey through the callback's owner as an IMAGE message, and
 * hides moreView.
 */
package app.chatroom.ui;

import android.view.View;

import java.util.Objects;

import rtc.api.command.ChatMessage;

public final class ImageUploadTask implements Runnable {
    public final ImageSendCallback owner;
    public final ChatMessage message;
    public final String messageKey;

    @Override
    public final void run() {
        ImageSendCallback callback = this.owner;
        ChatMessage message = this.message;
        String messageKey = this.messageKey;
        // Throws a NullPointerException before the message is touched if no callback was given.
        Objects.requireNonNull(callback);
        message.uploading = false;
        message.localMark = messageKey.hashCode();
        callback.owner.sendMessage(messageKey, "IMAGE");
        callback.owner.moreView.setVisibility(View.GONE);
    }

    public ImageUploadTask(ImageSendCallback owner, ChatMessage message, String messageKey) {
        this.owner = owner;
        this.message = message;
        this.messageKey = messageKey;
    }
}
