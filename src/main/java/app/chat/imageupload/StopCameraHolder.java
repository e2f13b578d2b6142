package app.chat.imageupload;

import app.platform.live.room.rtc.video.VideoCase;
import rtc.api.command.RtcMessage;
import rtc.meeting.Callback2;

/** The stop-camera command's callback (VideoCase.startPreview): its report (StopCameraCallback) reaches the case and the VMUTE it sent. */
public abstract class StopCameraHolder implements Callback2 {
    public final VideoCase videoCase;
    public final RtcMessage message;

    public StopCameraHolder(VideoCase videoCase, RtcMessage message) {
        this.videoCase = videoCase;
        this.message = message;
    }
}
