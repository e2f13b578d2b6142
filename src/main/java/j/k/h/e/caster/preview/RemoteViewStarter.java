/*
 * Delayed task that subscribes a container's video view to a remote user's stream, provided the
 * container is still attached. From the video id it picks either the screen-share sub stream or
 * the main stream. It sets the fill mode and stream type on the TRTC cloud and then starts the
 * view. The video id is logged even when no cloud is set.
 */
package j.k.h.e.caster.preview;

import app.log.LogFacade;
import com.selmetix.midavex.live.domain.api.data.VideoOrderInfo;
import com.selmetix.midavex.live.domain.widget.VideoContainer;

public class RemoteViewStarter implements Runnable {
    public final VideoContainer container;
    public final VideoOrderInfo orderInfo;
    public final String videoId;

    public RemoteViewStarter(VideoContainer container, String videoId, VideoOrderInfo orderInfo) {
        this.container = container;
        this.videoId = videoId;
        this.orderInfo = orderInfo;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!this.container.isAttachedToWindow()) {
            return;
        }
        String streamId = this.videoId;
        if (this.container.trtcCloud != null) {
            // a "-VSHARE" suffix marks the shared-screen sub stream; the stream calls take the id without it
            if (streamId.contains("-VSHARE")) {
                streamId = this.videoId.replace("-VSHARE", "");
            }
            // Fill mode is 1 when position is 3, or when position is not 4 and video type is not
            // 1; otherwise it is 0. For example, position 4 gives 0; position 2 gives 0 with type
            // 1 and 1 with type 2.
            int finalFillMode = (this.container.position == 3 || this.container.position != 4 && this.orderInfo.videoType != 1) ? 1 : 0;
            // Tests the original id, because streamId has already lost the suffix.
            if (this.videoId.contains("-VSHARE")) {
                this.container.trtcCloud.setRemoteSubStreamViewFillMode(streamId, finalFillMode);
                // Sub streams always request stream type 2.
                this.container.trtcCloud.setRemoteVideoStreamType(streamId, 2);
                this.container.trtcCloud.startRemoteSubStreamView(streamId, this.container.videoView);
            } else {
                this.container.trtcCloud.setRemoteViewFillMode(streamId, finalFillMode);
                // Main stream type is 0 for the container at index 0 or for video type 2, and 1
                // otherwise.
                this.container.trtcCloud.setRemoteVideoStreamType(streamId, (this.container.index == 0 || this.orderInfo.videoType == 2) ? 0 : 1);
                this.container.trtcCloud.startRemoteView(streamId, this.container.videoView);
            }
        }
        String str = this.container.logTag;
        LogFacade.errorWithTag(str, "startRemoteView videoId:" + this.videoId);
    }
}
