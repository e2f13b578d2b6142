/*
 * Maps media URLs to files under filesDir/live, reads and updates live media rows through the
 * content resolver, and is the download listener for tasks started by LiveMediaCacheManager.save.
 * Each download callback writes a status to the rows with the matching task id: 0 on start, 1 with
 * progress, 2 on pause unless the row is marked 5, 3 on completion and 4 on failure. onProgress
 * also passes progress on to the registered listeners.
 */
package j.k.h.e.cacheplay

import midavex.api.RoomUtils
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.download.DownloadTaskListener
import app.log.LogFacade
import app.common.CommonUtils
import com.blankj.utilcode.util.Utils
import com.selmetix.midavex.live.cache.LiveMedia
import java.io.File

object LiveMediaRepository: DownloadTaskListener {
    val listeners = ArrayList<LiveMediaListener>()

    fun getContext(): Context {
        return Utils.getApp()
    }

    fun toLocalFilePath(url: String?): String{
        if(url.isNullOrEmpty()){
            return ""
        }

        // Example with status code 7: "/a/b/clip.mp4?t=1" gives the name "clip.mp4" (the slash
        // search stops at "?"), then "7-clip.mp4", then after the last extension is cut, filesDir
        // + "/live/7-clip". A name without a dot is kept whole.
        val from = url.substringBefore("?").lastIndexOf("/") + 1
        var to = url.length
        if(url.contains("?")){
            to = url.indexOf("?")
        }
        val accNum = RoomUtils.getStatusCode()
        val i = accNum.toString() + "-" + url.substring(from, to)
        var important: CharSequence = i
        val dotIndex = i.lastIndexOf(".")
        if (dotIndex > -1) {
            important = i.subSequence(0, dotIndex)
        }
        return LiveMediaRepository.getContext().filesDir.absolutePath + "/live" + "/" + important
    }

    /**
     * Runs on first use of the object, so the live directory exists before any derived path is
     * used.
     */
    init {
        val path = getContext().filesDir.absolutePath + "/live"
        val handle = File(path)
        if (!handle.exists()) {
            handle.mkdirs()
        }
    }

    fun getMedia(liveId: Int): LiveMedia? {
        var result: LiveMedia? = null
        val cursor: Cursor? = getContext().contentResolver.query(
            CommonUtils.getLiveMediaUri(getContext()),
            null,
            "user_id=? AND live_id=?",
            getQueryArgs(liveId),
            null
        )
        cursor?.let {
            // Only the first matching row is read. The cursor is closed either way, and a null
            // cursor gives null.
            if (cursor.moveToFirst()) {
                result = LiveMedia.read(cursor)
            }
            cursor.close()
        }
        return result
    }

    fun getQueryArgs(liveId: Int): Array<String> {
        return arrayOf(RoomUtils.getStatusCode().toString(), "$liveId")
    }

    fun updateByTaskId(taskId: String, values: ContentValues) {
        val args = arrayOf(taskId)
        // Adds the update time to the caller's values object, then updates every row with this
        // task id.
        values.put("live_download_update_time", System.currentTimeMillis())
        getContext().contentResolver.update(
            CommonUtils.getLiveMediaUri(getContext()),
            values,
            "live_download_task_id=?",
            args
        )
    }

    // region 下载流程监听
    override fun onStart(taskId: String) {
        val values = ContentValues()
        values.put("live_download_status", 0)
        updateByTaskId(taskId, values)
    }

    /**
     * Writes only the formatted size and the update time, so the status stays as it was;
     * 12,947,456 bytes is stored as "12.35MB".
     */
    override fun onResume(taskId: String, downloadedByteCount: Long) {
        val values = ContentValues()
        val downloadedSize = "${formatSizeMb(downloadedByteCount)}MB"
        values.put("live_file_size", downloadedSize)
        values.put("live_download_update_time", System.currentTimeMillis())
        val args = arrayOf(taskId)
        getContext().contentResolver.update(
            CommonUtils.getLiveMediaUri(getContext()),
            values,
            "live_download_task_id=?",
            args
        )
    }

    override fun onPause(taskId: String) {
        var isCanceled = false
        val args = arrayOf(taskId)
        val selection = "live_download_task_id=?"
        val cursor = getContext().contentResolver.query(
            CommonUtils.getLiveMediaUri(getContext()), null, selection, args, null
        )
        cursor?.let {
            var media: LiveMedia? = null
            if (cursor.moveToFirst()) {
                media = LiveMedia.read(cursor)
            }

            // 已取消的任务：删除记录和本地文件
            if (media != null && media.downloadStatus == 5) {
                getContext().contentResolver.delete(CommonUtils.getLiveMediaUri(getContext()), selection, args)
                val file = File(toLocalFilePath(media.liveMediaSrc))
                if(file.exists()){
                    file.delete()
                }
                isCanceled = true
            }
            cursor.close()
        }

        // A row at status 5 is deleted instead of being set to 2. With no row or a null cursor,
        // status 2 is still written, and the update matches nothing.
        if (!isCanceled) {
            val values = ContentValues()
            values.put("live_download_status", 2)
            updateByTaskId(taskId, values)
        }
    }

    override fun onProgress(taskId: String, progress: Int, downloadedByteCount: Long) {
        LogFacade.info("download progress  $taskId: $progress")
        val values = ContentValues()
        values.put("live_download_status", 1)
        values.put("live_download_progress", progress)
        values.put("downloaded_byte_count", downloadedByteCount)
        // Listeners are told before the row is written.
        listeners.toList().forEach {
            it.onDownloadProgress(taskId, progress)
        }
        updateByTaskId(taskId, values)
    }

    override fun onFailure(taskId: String) {
        val values = ContentValues()
        values.put("live_download_status", 4)
        updateByTaskId(taskId, values)
    }

    override fun onComplete(taskId: String, path: String) {
        val values = ContentValues()
        values.put("live_download_status", 3)
        updateByTaskId(taskId, values)
    }
    // endregion

    fun formatSizeMb(byteSize: Long): String {
        // Divides by 1024 twice and keeps two decimals; String.format uses the default locale, so
        // the decimal separator may be a comma.
        return String.format("%.2f", byteSize / 1024f / 1024f)
    }
}
