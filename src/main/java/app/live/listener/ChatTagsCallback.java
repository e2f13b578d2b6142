package app.live.listener;

import app.lifecycle.PlayerLifecycleListener;
import app.chat.message.VoteLaunchFragment;
import j.k.h.e.o0.liveroom.ChatView;
import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.midavex.live.chat.LiveChatActionMoreSheet;

import java.util.List;

/**
 * Callback for the vote sheet. Passes the submitted list to the chat case
 * of the sheet's action handler.
 */
public final class ChatTagsCallback implements VoteLaunchFragment.VoteSubmitListener {

    public final LiveChatActionMoreSheet sheet;

    public ChatTagsCallback(LiveChatActionMoreSheet sheet) {
        this.sheet = sheet;
    }

    /**
     * Forwards the submitted list unchanged. With no action handler, or a case that is not a
     * ChatView, the list is dropped silently.
     */
    @Override
    public final void onSubmit(List list) {
        PlayerLifecycleListener obj;
        ChatView iChatCase;
        LiveChatActionMoreSheet liveChatActionMoreSheet = this.sheet;
        LiveRoomView actionHandler = liveChatActionMoreSheet.getActionHandler();
        if (actionHandler == null) {
            obj = null;
        } else {
            obj = actionHandler.getCase("IChatCase");
        }
        if (obj instanceof ChatView) {
            iChatCase = (ChatView) obj;
        } else {
            iChatCase = null;
        }
        if (iChatCase != null) {
            iChatCase.updateUserList(list);
        }
    }
}
