/*
 * Declares camera control for a live room: preview start and stop, camera switching, mute, filter
 * level and stopping, plus the layout parameters used for its videos.
 */
package j.k.h.e.o0.liveroom;

import app.lifecycle.PlayerLifecycleListener;

import com.selmetix.midavex.live.room.api.data.VideosLayoutParams;

public interface CameraView extends PlayerLifecycleListener {
    VideosLayoutParams getLayoutParams();

    void removeViewProvider(VideoViewProvider videoViewProvider);

    void resume();

    void setFilterLevel(int level);

    void setViewProvider(VideoViewProvider videoViewProvider);

    void startPreview();

    void stop();

    void stopPreview();

    void switchCamera();

    void toggleMute();

    /**
     * Hands out a VideoLayoutView; providers are added with setViewProvider and taken off with
     * removeViewProvider.
     */
    interface VideoViewProvider {
        VideoLayoutView getVideoView();
    }
}
