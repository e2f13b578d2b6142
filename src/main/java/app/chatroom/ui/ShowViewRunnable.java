/*
 * Reads the panel's moreView field only when run, so whatever view the field holds at that moment
 * is shown.
 */
package app.chatroom.ui;

import android.view.View;

/**
 * Posted to make the panel's moreView visible.
 */
public final class ShowViewRunnable implements Runnable {
    public final MeetingChatPanel panel;

    @Override // java.lang.Runnable
    public final void run() {
        this.panel.moreView.setVisibility(View.VISIBLE);
    }

    public ShowViewRunnable(MeetingChatPanel meetingChatPanel) {
        this.panel = meetingChatPanel;
    }
}
