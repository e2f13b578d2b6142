package app.chat.imageupload;

import com.selmetix.midavex.network.Ignored;

import app.callback.Reporter;
import app.platform.live.room.rtc.video.VideoCase;

/** The share-stop report's reporter (VideoCase.onScreenCaptureStopped): its task reaches the case that sent it. */
public abstract class VideoRestartHolder implements Reporter<Ignored> {
    public final VideoCase videoCase;

    public VideoRestartHolder(VideoCase videoCase) {
        this.videoCase = videoCase;
    }
}
