/*
 * Runnable that sends the stored vote content through the panel as a CREATEVOTE message, so the
 * send can be posted for later.
 */
package app.chatroom.ui;

public final class CreateVoteTask implements Runnable {
    public final MeetingChatPanel.VoteSender owner;
    public final String content;

    @Override
    public final void run() {
        MeetingChatPanel.VoteSender owner = this.owner;
        String content = this.content;

        owner.panel.sendMessage(content, "CREATEVOTE");
    }

    public CreateVoteTask(MeetingChatPanel.VoteSender owner, String content) {
        this.owner = owner;
        this.content = content;
    }
}
