/*
 * Handles the result of a camera frame timeout monitor. A successful result is only logged, while
 * a failed one shows the open-camera failure string resource as a short toast.
 */
package app.meeting.cases;

import com.selmetix.lib.pui.toast.PUIToast;

import app.log.LogFacade;
import app.meeting.listener2.StringRes2;
import app.meeting.timer.VideoFrameTimeoutMonitor;

import java.util.Objects;

/**
 * Camera frame timeout callback. Logs success or surfaces a toast on failure.
 */
public final class CameraFrameListener implements VideoFrameTimeoutMonitor.Callback {

    /**
     * The video case passed in by StartPreviewTask; it must be non-null when a result arrives.
     */
    public final MeetingVideoCase owner;

    public CameraFrameListener(MeetingVideoCase owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean success) {
        MeetingVideoCase owner = this.owner;

        Objects.requireNonNull(owner);

        if (success) {

            LogFacade.debugWithTag("Loong/VideoCase", "start send camera frames ");

        } else {

            PUIToast.showShortToast(StringRes2.lib_meeting_open_camera_fail);
        }
    }
}
