package app.chatroom.ui;

/**
 * Posted to make the panel's moreView visible (0 is View.VISIBLE).
 */
public final class ShowViewRunnable implements Runnable {
    public final MeetingChatPanel panel;

    @Override // java.lang.Runnable
    public final void run() {
        this.panel.moreView.setVisibility(0);
    }

    public ShowViewRunnable(MeetingChatPanel meetingChatPanel) {
        this.panel = meetingChatPanel;
    }
}
