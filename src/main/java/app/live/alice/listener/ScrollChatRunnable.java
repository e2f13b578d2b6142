/*
 * Scrolls the chat list by the fragment's navigationBarHeight in pixels, a relative shift from the
 * current position rather than a jump to an item.
 */
package app.live.alice.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.midavex.live.alice.LiveAliceFragment;

import app.live.nav.IdRes2;

public final class ScrollChatRunnable implements Runnable {

    public final LiveAliceFragment fragment;

    public ScrollChatRunnable(LiveAliceFragment liveAliceFragment) {
        this.fragment = liveAliceFragment;
    }

    @Override
    public final void run() {
        View view = fragment.getView();
        RecyclerView recyclerView = null;
        if (view != null) {
            recyclerView = (RecyclerView) view.findViewById(IdRes2.alice_chat_list);
        }
        // Nothing happens when the fragment has no view yet or the list is not in it.
        if (recyclerView != null) {
            recyclerView.scrollBy(0, fragment.navigationBarHeight);
        }
    }
}
