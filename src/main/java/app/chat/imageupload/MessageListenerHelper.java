package app.chat.imageupload;

import rtc.api.command.IShowMessage;

/**
 * Static helper with no state; its hook ignores both arguments.
 */
public final class MessageListenerHelper {
    // Default hook for a single message; does nothing.
    public static void notifyMessage(ChatCase.ChatCaseListener listener, IShowMessage message) {}
}
