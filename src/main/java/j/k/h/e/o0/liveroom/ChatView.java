/*
 * Declares the chat part of a live room: sending messages, reading the message list, enable, mute
 * and permission checks, user list updates and listener registration.
 */
package j.k.h.e.o0.liveroom;

import app.lifecycle.PlayerLifecycleListener;
import app.chat.imageupload.ChatCase;

import java.util.List;

import rtc.api.command.IShowMessage;

public interface ChatView extends PlayerLifecycleListener {
    void addMessageListener(ChatCase.ChatCaseListener chatCaseListener);

    void clearChat();

    List<IShowMessage> getMessages();

    boolean isAllowed();

    boolean isChatEnabled();

    boolean isMuted();

    /**
     * LiveRoomHelper.forwardChatMessage passes its two strings here unchanged and in the same
     * order.
     */
    void sendChatMessage(String first, String second);

    void setChatEnabled(boolean enabled);

    void setMessageListener(ChatCase.ChatCaseListener chatCaseListener);

    void showUserDialog(List<String> list, String text);

    void updateUserList(List<String> list);
}
