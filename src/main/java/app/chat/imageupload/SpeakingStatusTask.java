/*
 * AudioStatusCallback posts this to the UI thread after a share-status report succeeds. It passes
 * the reported message to the router and sets speaking to true only when the message type is
 * UNMUTE, compared ignoring case.
 */
package app.chat.imageupload;

import com.selmetix.midavex.live.room.api.data.LiveStatus;

public class SpeakingStatusTask implements Runnable {
    public final AudioStatusCallback owner;

    public SpeakingStatusTask(final AudioStatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.audioCase.roomController.getRouter().onCommandChange(this.owner.owner.message);
        final LiveStatus liveStatus = this.owner.owner.audioCase.roomController.getLiveStatus();
        liveStatus.setSpeaking(this.owner.owner.message.getType().equalsIgnoreCase("UNMUTE"));
        this.owner.owner.audioCase.roomController.updateStatus(liveStatus);
    }
}
