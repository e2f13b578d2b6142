/*
 * Posted to the video case's main handler by UnmuteVideoTask, together with the TRTC instance,
 * meeting status and view that task resolved. The monitor is registered with the room and its
 * timer is set to 10 seconds before the camera starts, so the wait begins ahead of the preview.
 */
package app.meeting.cases;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.selmetix.midavex.meeting.data.MeetingStatus;

import app.im.tim.MeetingRoom;
import app.meeting.timer.VideoFrameTimeoutMonitor;

import java.util.Objects;

/**
 * Schedules the camera frame timeout monitor, unmutes local video and starts the local preview.
 */
public final class StartPreviewTask implements Runnable {

    public final MeetingVideoCase owner;
    public final TRTCCloud cloud;
    public final MeetingStatus status;
    public final TXCloudVideoView view;

    public StartPreviewTask(
            MeetingVideoCase owner,
            TRTCCloud cloud,
            MeetingStatus status,
            TXCloudVideoView view) {
        this.owner = owner;
        this.cloud = cloud;
        this.status = status;
        this.view = view;
    }

    @Override
    public final void run() {
        MeetingVideoCase owner = this.owner;
        TRTCCloud cloud = this.cloud;
        MeetingStatus meetingStatus = this.status;
        TXCloudVideoView txView = this.view;

        Objects.requireNonNull(owner);

        VideoFrameTimeoutMonitor monitor = new VideoFrameTimeoutMonitor(new CameraFrameListener(owner));

        MeetingRoom.addListener(monitor);
        monitor.timer.schedule(monitor.timeoutTask, 10000L);

        cloud.muteLocalVideo(0, false);

        // The camera chosen for the preview follows the front-camera flag in the shared meeting
        // status.
        cloud.startLocalPreview(meetingStatus.isFrontCamera(), txView);
    }
}
