/*
 * Closes the fullscreen activity when run, so a finish can be posted or scheduled as a Runnable.
 */
package app.live.player.fullscreen.listeners;

import com.selmetix.midavex.live.detail.fullscreen.LiveFullScreenActivity;

/**
 * 退出全屏页面
 *
 * Note: app.live.player.fullscreen.listeners#FinishActivityRunnable
 *
 */
public final class FinishActivityRunnable implements Runnable {

    public final LiveFullScreenActivity activity;
    public FinishActivityRunnable(LiveFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
