package app.live.alice.listener;

import android.os.Handler;
import android.os.Message;

import live.alice.chat.model.ChatMessage;

public final class ItemSendHandler implements Handler.Callback {

    public final LiveAliceViewModel viewModel;

    public ItemSendHandler(LiveAliceViewModel liveAliceViewModel) {
        this.viewModel = liveAliceViewModel;
    }

    @Override
    public final boolean handleMessage(Message message) {
        Object obj = message.obj;
        ChatMessage chatMessage2 = obj instanceof ChatMessage ? (ChatMessage) obj : null;
        // Only status 0 moves to 1, and the view model is told of the change. Other statuses and
        // non-ChatMessage objects are ignored but still reported as handled.
        if (chatMessage2 != null && chatMessage2.status == 0) {
            chatMessage2.status = 1;
            viewModel.onItemChanged(chatMessage2);
            return true;
        }
        return true;
    }
}
