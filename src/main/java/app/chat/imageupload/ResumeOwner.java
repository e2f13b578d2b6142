package app.chat.imageupload;

import com.selmetix.midavex.network.Ignored;

import app.callback.Reporter;

/** The resume request's reporter (/live/resume): its task reaches the room case that sent it. */
public abstract class ResumeOwner implements Reporter<Ignored> {
    public final LiveRoomCase roomCase;

    public ResumeOwner(LiveRoomCase roomCase) {
        this.roomCase = roomCase;
    }
}
