/*
 * Runnable that calls dismissLoading2 on the cache list activity and nothing else, so posting it
 * closes that loading indicator later, on whatever queue runs it.
 */
package app.live.cache.list.listeners;

import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;

/** 隐藏加载框 */
public final class ActivityReloadTask implements Runnable {

    public final LiveCacheListActivity activity;

    public ActivityReloadTask(LiveCacheListActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void run() {
        activity.dismissLoading2();
    }
}
