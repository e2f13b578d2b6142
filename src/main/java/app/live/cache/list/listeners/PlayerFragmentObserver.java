/*
 * Watches the current media and adds the cache playback fragment to top_content once a media with
 * a positive liveId and a non-empty file path arrives.
 */
package app.live.cache.list.listeners;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.cache.LiveCachePlayFragment;
import com.selmetix.midavex.live.cache.LiveMedia;
import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;

import app.live.nav.IdRes2;

/** 当前媒体观察：媒体已有本地文件时加载播放页面片 */
public final class PlayerFragmentObserver implements Observer {

    public final LiveCacheListActivity activity;

    public PlayerFragmentObserver(LiveCacheListActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public final void onChanged(Object value) {
        LiveMedia media = (LiveMedia) value;
        if (media != null && media.liveId > 0) {
            String filePath = media.filePath;
            if (filePath != null && filePath.length() != 0
                    && activity.getSupportFragmentManager().findFragmentByTag("LiveCachePlayFragment") == null) {
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(IdRes2.top_content, new LiveCachePlayFragment(), "LiveCachePlayFragment").commit();
            }
        }
    }
}
