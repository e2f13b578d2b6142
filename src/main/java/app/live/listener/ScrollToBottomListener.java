package app.live.listener;

import android.view.View;

/**
 * OnClickListener for the scroll-to-bottom view in {@link LiveCommentFragment}.
 * Scrolls the message list to the last item and hides itself.
 */
public final class ScrollToBottomListener implements View.OnClickListener {

    public final LiveCommentFragment fragment;

    public ScrollToBottomListener(LiveCommentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scrolls to the last index, count - 1, so 20 messages go to position 19. The clicked view
     * then hides itself.
     */
    @Override
    public final void onClick(View view) {
        LiveCommentFragment liveCommentFragment = this.fragment;
        liveCommentFragment.chatList.scrollToPosition(liveCommentFragment.messageAdapter.getItemCount() - 1);
        view.setVisibility(View.GONE);
    }
}
