package app.chat.imageupload;

/**
 * Sends the vote content as a CREATEVOTE chat message through its chat case.
 */
public final class CreateVoteTask implements Runnable {
    public final ChatCase owner;

    public final String content;

    @Override
    public final void run() {
        owner.sendChatMessage(content, "CREATEVOTE");
    }

    public CreateVoteTask(ChatCase owner, String content) {
        this.owner = owner;
        this.content = content;
    }
}
