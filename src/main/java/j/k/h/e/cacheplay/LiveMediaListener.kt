/*
 * Receives download progress per task id and updated LiveMedia records.
 */
package j.k.h.e.cacheplay

import com.selmetix.midavex.live.cache.LiveMedia

interface LiveMediaListener {
    fun onDownloadProgress(taskId: String, progress: Int)
    fun onMediaUpdate(media: LiveMedia)
}
