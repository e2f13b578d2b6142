/*
 * Ignores its arguments, a null array included, and schedules a FinishActivityTask for the bridge
 * on the activity's UI thread.
 */
package app.rtc.webjs;

import shell.bridge.ShellCallback;

public final class HideKeyboardHandler implements ShellCallback
{
    public final RtcJsInterface rtcInterface;

    public HideKeyboardHandler(final RtcJsInterface rtcInterface) {
        this.rtcInterface = rtcInterface;
    }

    @Override
    public final void invoke(final Object[] array) {
        final RtcJsInterface rtcInterface = this.rtcInterface;
        // runOnUiThread runs the task at once when called on the UI thread; from any other thread
        // it queues the task.
        rtcInterface.activity.runOnUiThread(new FinishActivityTask(rtcInterface));
    }
}
