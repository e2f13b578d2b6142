/*
 * Runnable that brings the tips child of a video view in front of its siblings, so a visible tip
 * is drawn on top of the video content.
 */
package app.live.room.view;

import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

import app.live.nav.IdRes2;

public final class VideoTipsRunnable implements Runnable {

    public final TXCloudVideoView videoView;

    public VideoTipsRunnable(TXCloudVideoView view) {
        this.videoView = view;
    }

    @Override
    public final void run() {
        TXCloudVideoView view = videoView;
        int tipsId = IdRes2.layout_video_tips;
        // The lookup searches the video view's whole subtree for the tips id.
        View tipsView = view.findViewById(tipsId);
        // A missing or hidden tips view keeps its current z-order.
        if (tipsView != null && tipsView.getVisibility() == View.VISIBLE) {
            tipsView.bringToFront();
        }
    }
}
