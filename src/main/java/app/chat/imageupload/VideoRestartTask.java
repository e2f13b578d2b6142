/*
 * Runnable that has the holder's video case recompute its video layout when run.
 */
package app.chat.imageupload;

public final class VideoRestartTask implements Runnable {
    public final VideoRestartHolder owner;

    @Override
    public final void run() {
        this.owner.videoCase.updateVideoLayout();
    }

    public VideoRestartTask(VideoRestartHolder owner) {
        this.owner = owner;
    }
}
