/*
 * On subscription, queues a message carrying the chat item on the view model's UI handler for
 * delivery 1000 ms later; the subscription object passed in is ignored.
 */
package app.live.alice.listener;

import android.os.Handler;

import live.alice.chat.model.ChatMessage;
import io.reactivex.functions.Consumer;

public final class DelayedMessageConsumer implements Consumer {

    public final ChatMessage item;
    public final LiveAliceViewModel viewModel;

    public DelayedMessageConsumer(LiveAliceViewModel liveAliceViewModel, ChatMessage chatMessage2) {
        this.viewModel = liveAliceViewModel;
        this.item = chatMessage2;
    }

    @Override
    public final void accept(Object obj) {
        Handler uiHandler = viewModel.uiHandler;
        // obtainMessage(1, item) sets what to 1 and obj to the item.
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(1, item), 1000L);
    }
}
