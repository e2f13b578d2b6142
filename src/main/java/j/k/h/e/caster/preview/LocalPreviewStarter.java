/*
 * Delayed task that restarts the local camera preview in a container's video view, choosing the
 * front or back camera from the shared room status.
 */
package j.k.h.e.caster.preview;

import com.tencent.trtc.TRTCCloud;
import com.selmetix.midavex.live.domain.widget.VideoContainer;

import app.log.LogFacade;
import app.live.roadshow.member.state.LiveRoomManager;
import rtc.meeting.RoomManager;

public class LocalPreviewStarter implements Runnable {
    public final VideoContainer container;

    public LocalPreviewStarter(VideoContainer container) {
        this.container = container;
    }

    @Override // java.lang.Runnable
    public void run() {
        VideoContainer viewContainer = this.container;
        // Does nothing if the container was detached during the delay, so no preview starts on a
        // view that is off screen.
        if (!viewContainer.isAttachedToWindow()) {
            return;
        }
        LogFacade.errorWithTag(this.container.logTag, "startLocalPreview isFrontCamera:" + LiveRoomManager.getInstance().getRoomStatus().isFrontCamera());
        if (this.container.trtcCloud != null) {
            TRTCCloud trtcCloud = this.container.trtcCloud;
            trtcCloud.startLocalPreview(RoomManager.SingletonHolder.INSTANCE.roomStatus.isFrontCamera(), this.container.videoView);
        }
    }
}
