/*
 * Holds the state of a keep-alive loop tied to the player lifecycle: a main-looper handler, an
 * alive flag and the KeepOnlineTask that posts itself again through scheduleNext. onCreate must
 * run before anything posts, because the handler is only created there.
 */
package app.meeting.cases;

import android.os.Handler;
import android.os.Looper;

import app.lifecycle.PlayerLifecycleHelper;
import app.lifecycle.PlayerLifecycleListener;

public class KeepOnlineCase implements PlayerLifecycleListener {

    public Handler handler;
    public boolean alive;
    public Runnable keepAliveTask;

    {
        this.alive = true;
        keepAliveTask = new KeepOnlineTask(this);
    }

    public KeepOnlineCase() {
    }

    public final void scheduleNext(long delayMillis) {
        handler.postDelayed(keepAliveTask, delayMillis);
    }

    @Override
    public void onCreate() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        // Clearing the flag before removing posts also stops a run that was posted again later.
        alive = false;
        handler.removeCallbacks(keepAliveTask);
    }

    @Override
    public void onPause() {
        PlayerLifecycleHelper.handlePause(this);
    }

    @Override
    public void onResume() {
        PlayerLifecycleHelper.handleResume(this);
    }
}
