/*
 * Loads the cached media row for one live session through a CursorLoader and passes it to an
 * optional LiveMediaListener. The query is filtered by user and live id. When a load finishes,
 * only the first row is read into a LiveMedia and forwarded. Media updates and download progress
 * arriving through the overridden manager methods go unchanged to the same listener.
 */
package app.live.cache.detail.listeners

import android.database.Cursor
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import j.k.h.e.cacheplay.LiveMediaCacheManager
import j.k.h.e.cacheplay.LiveMediaListener
import j.k.h.e.cacheplay.LiveMediaRepository
import app.common.CommonUtils
import com.selmetix.midavex.live.cache.LiveMedia

/**
 * 文件缓存数据Loader，负责监听数据库变化。
 */
class LiveCacheMediaLoader(activity: AppCompatActivity, private val liveId: Int) :
    LiveMediaCacheManager(activity) {
    /**
     * May stay null. Every forward uses a safe call, so results that arrive with no listener are
     * dropped.
     */
    var listener: LiveMediaListener? = null
    override fun onMediaUpdate(media: LiveMedia) {
        listener?.onMediaUpdate(media)
    }

    /**
     * The selection has two placeholders in the order user_id, live_id, so getQueryArgs(liveId)
     * must return exactly two values in that order.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(
            activity,
            CommonUtils.getLiveMediaUri(activity),
            null,
            "user_id=? AND live_id=?",
            LiveMediaRepository.getQueryArgs(liveId),
            null
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // A null or empty cursor sends no callback, so the listener keeps its last media. Rows
        // after the first are ignored.
        if (data != null && data.moveToFirst()) {
            val media = LiveMedia.read(data)
            listener?.onMediaUpdate(media)
        }
    }

    override fun onDownloadProgress(id: String, progress: Int) {
        listener?.onDownloadProgress(id, progress)
    }
}
