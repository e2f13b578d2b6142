package app.chat.imageupload;

/**
 * Sends the vote content as a CREATEVOTE chat message through the callback's chat case.
 */
public final class CreateVoteTask implements Runnable {
    public final VoteCallback owner;

    public final String content;

    @Override
    public final void run() {
        VoteCallback callback = this.owner;
        String content = this.content;
        callback.chatCase.sendChatMessage(content, "CREATEVOTE");
    }

    public CreateVoteTask(VoteCallback owner, String content) {
        this.owner = owner;
        this.content = content;
    }
}
