/*
 * Runnable that looks up a cached media by its id in LiveMediaRepository and publishes it to the
 * list screen's view model as the current media.
 */
package app.live.cache.list.listeners;

import com.selmetix.midavex.live.cache.LiveMedia;
import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;

import j.k.h.e.cacheplay.LiveMediaRepository;

/** 按 id 读取缓存媒体并设为当前媒体 */
public final class MediaLoadTask implements Runnable {

    public final int mediaId;

    public final LiveCacheListActivity activity;

    public MediaLoadTask(int mediaId_, LiveCacheListActivity activity_) {
        this.mediaId = mediaId_;
        this.activity = activity_;
    }

    @Override
    public final void run() {
        LiveMedia media = LiveMediaRepository.INSTANCE.getMedia(mediaId);
        // A missing record leaves the current media unchanged rather than publishing null.
        if (media != null) {
            activity.getLiveCacheViewModel().publishMedia(media);
        }
    }
}
