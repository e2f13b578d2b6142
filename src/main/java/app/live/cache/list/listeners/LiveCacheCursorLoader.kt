/*
 * Queries every cached live media row for the current user through a CursorLoader and hands the
 * raw cursor to a CursorCallback. Per-item media updates and download progress are ignored here. A
 * loader reset sends null so the receiver can drop the cursor.
 */
package app.live.cache.list.listeners

import android.database.Cursor
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import j.k.h.e.cacheplay.LiveMediaCacheManager
import app.common.CommonUtils
import com.selmetix.midavex.live.cache.LiveMedia
import midavex.api.RoomUtils
class LiveCacheCursorLoader(activity: AppCompatActivity) :
    LiveMediaCacheManager(activity) {
    var listener: CursorCallback? = null

    /**
     * The user_id argument is the string form of RoomUtils.getStatusCode(). No live id filter is
     * applied, so all of that user's rows are returned.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(
            activity,
            CommonUtils.getLiveMediaUri(activity),
            null,
            "user_id=?",
            arrayOf(RoomUtils.getStatusCode().toString()),
            null
        )
    }

    /**
     * The cursor is passed on as is. The loader owns and closes it, so the callback should not
     * close it.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        listener?.onCursorLoaded(data)
    }

    override fun onMediaUpdate(media: LiveMedia) {
        // Ignore
    }

    /**
     * The previous cursor is about to become invalid, so null is sent to stop any further reads
     * from it.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        listener?.onCursorLoaded(null)
    }

    override fun onDownloadProgress(id: String, progress: Int) {
        // Ignore
    }
}
