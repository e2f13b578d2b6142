/*
 * Starts the local camera preview on the given view, using the activity's current camera side, and
 * mutes local video when the activity says video is off.
 */
package beauty.setting;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.selmetix.lib.active.beauty.BeautySettingActivity;

public final class LocalPreviewRunnable implements Runnable {
    public final TRTCCloud cloud;
    public final BeautySettingActivity activity;
    public final TXCloudVideoView videoView;

    @Override
    public final void run() {
        cloud.startLocalPreview(activity.isFrontCamera, videoView);
        if (!activity.getMIsOpenVideo()) {
            // Muting comes after the preview starts, so the view is set up whether or not video is
            // on.
            cloud.muteLocalVideo(0, true);
        }
    }

    public LocalPreviewRunnable(TRTCCloud cloud, BeautySettingActivity activity, TXCloudVideoView videoView) {
        this.cloud = cloud;
        this.activity = activity;
        this.videoView = videoView;
    }
}
