/*
 * Holds the comment fragment as the chat adapter's host callback; it declares no methods of its
 * own.
 */
package app.live.listener;

import live.chat.adapter.ChatAdapter;

public final class LiveRoomCallbackHolder implements ChatAdapter.HostCallback {
    public final LiveCommentFragment fragment;
    public LiveRoomCallbackHolder(LiveCommentFragment fragment) {
        this.fragment = fragment;
    }
}
