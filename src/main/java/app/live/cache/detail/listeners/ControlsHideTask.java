/*
 * Runnable that hides the fullscreen player's controls when run; it keeps the activity it acts on
 * and does nothing else.
 */
package app.live.cache.detail.listeners;

import com.selmetix.midavex.live.cache.detail.LiveCachePlayFullscreenActivity;

/** 控件自动隐藏任务 */
public final class ControlsHideTask implements Runnable {

    public final LiveCachePlayFullscreenActivity activity;

    public ControlsHideTask(LiveCachePlayFullscreenActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void run() {
        activity.hideControls();
    }
}
