/*
 * Declares a container of TXCloudVideoView instances keyed by user id. It creates, adds, finds and
 * removes them, applies layout parameters and video order, and takes volume updates as
 * TRTCVolumeInfo lists.
 */
package j.k.h.e.o0.liveroom;

import androidx.annotation.Nullable;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.midavex.live.room.api.data.VideosLayoutParams;

import java.util.ArrayList;

import rtc.api.data.MeetingMember;

public interface VideoLayoutView {
    void addVideoView(TXCloudVideoView videoView);

    /**
     * May return null, so callers must check the result before adding the view.
     */
    @Nullable
    TXCloudVideoView createVideoView(MeetingMember meetingMember, VideosLayoutParams.VideoOrder videoOrder, String userId);

    @Nullable
    TXCloudVideoView findVideoView(String userId);

    void onVolumeChanged(ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumes);

    void removeVideoView(String userId);

    void updateLayout(VideosLayoutParams videosLayoutParams);

    void updateVideoOrder(VideosLayoutParams.VideoOrder videoOrder, ArrayList<VideosLayoutParams.VideoOrder> videoOrders);
}
