/*
 * A single stateless callback for the screen-share frame monitor. A failed result is ignored here,
 * whereas CameraFrameListener shows a toast.
 */
package app.meeting.cases;

import app.log.LogFacade;
import app.meeting.timer.VideoFrameTimeoutMonitor;

/**
 * Logs when screen share frames start being sent.
 */
public final class ScreenShareListener implements VideoFrameTimeoutMonitor.Callback {

    public static final ScreenShareListener INSTANCE = new ScreenShareListener();

    @Override
    public final void onResult(boolean success) {
        if (success) LogFacade.debugWithTag("Meeting/TxDesktopShare", "start send screen share frames");
    }
}
