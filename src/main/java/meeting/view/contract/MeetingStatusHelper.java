/*
 * Static methods that take a VideoGridView, named for video start, stop and pause and for setting
 * a DraggingListener; no state is kept.
 */
package meeting.view.contract;

public final class MeetingStatusHelper {
    public static void onStartVideo(VideoGridView videoView) {
    }

    public static void onStopVideo(VideoGridView videoView) {
    }

    public static void onPauseVideo(VideoGridView videoView) {
    }

    public static void setDraggingListener(VideoGridView videoView, DraggingListener listener) {
    }
}
