/*
 * Lets a screen add, re-source, remove and pause cached live media downloads. Each record is a
 * content-provider row keyed by user id and live id. save writes or creates that row and then
 * hands a DownloadEntity to W3CDownloaderService with LiveMediaRepository as listener, so status
 * changes come back through the repository's callbacks. register must run first; it starts the
 * cursor loader and adds this manager to the repository's progress listeners.
 */
package j.k.h.e.cacheplay

import midavex.api.RoomUtils
import android.content.ContentValues
import android.database.Cursor
import androidx.appcompat.app.AppCompatActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import app.download.DownloadEntity
import app.log.LogFacade
import app.common.CommonUtils
import com.blankj.utilcode.util.Utils
import com.selmetix.lib.common.download.W3CDownloaderService
import com.selmetix.midavex.live.cache.LiveMedia
import java.io.File
import java.util.UUID

abstract class LiveMediaCacheManager(val activity: AppCompatActivity): LiveMediaListener, LoaderManager.LoaderCallbacks<Cursor> {

    fun register() {
        // initLoader reuses an existing loader with id 1000 for this activity instead of creating
        // a new one.
        LoaderManager.getInstance(activity).initLoader(1000, null, this)
        LiveMediaRepository.listeners.add(this)
    }

    fun changeSource(media: LiveMedia, source: String){
        val newPath = LiveMediaRepository.toLocalFilePath(source)
        // A different derived path means a new file. The row is reset before save runs because
        // save copies the download fields back from the stored row, and without the reset it would
        // keep the old status, size and path. With the same path only the source URL changes, and
        // save passes the stored byte count on to the task.
        if(newPath != media.filePath){
            media.downloadStatus = -1
            media.progress = 0
            media.downloadedSize = 0
            media.liveMediaSrc = source
            val values = ContentValues()
            values.put("live_download_status", -1)
            values.put("live_download_progress", 0)
            values.put("live_download_file_path", newPath)
            values.put("downloaded_byte_count", 0L)
            values.put("live_media_source_url", media.liveMediaSrc)
            LiveMediaRepository.getContext().contentResolver.update(CommonUtils.getLiveMediaUri(LiveMediaRepository.getContext()), values, "user_id=? AND live_id=?",
                LiveMediaRepository.getQueryArgs(media.liveId))

            try{
                // media.filePath still holds the old path here and is replaced only after the
                // delete. A failed delete is printed and does not stop the switch.
                val file = File(media.filePath)
                if(file.exists()){
                    file.delete()
                }
            } catch (e: Exception){
                e.printStackTrace()
            }

            media.filePath = newPath
            save(media)
        } else{
            media.liveMediaSrc = source
            save(media)
        }
    }

    fun save(live: LiveMedia){
        // An existing row wins for the download fields: status, size, path, progress, task id and
        // creation time are copied from it into live. Only descriptive columns and the update time
        // are written back.
        LiveMediaRepository.getMedia(live.liveId)?.let {
            live.downloadStatus = it.downloadStatus
            live.downloadedSize = it.downloadedSize
            live.filePath = it.filePath
            live.progress = it.progress
            live.taskId = it.taskId
            live.createTime = it.createTime

            val values = ContentValues()
            values.put("live_title", live.liveTitle)
            values.put("live_poster", live.livePoster)
            values.put("live_anchor_name", live.liveAnchorName)
            values.put("live_anchor_id", live.liveAnchorId)
            values.put("live_anchor_icon", live.liveAnchorIcon)
            values.put("live_broadcast_start_time", live.liveStartTime)
            values.put("live_media_source_url", live.liveMediaSrc)
            values.put("live_file_size", live.liveFileSize)
            values.put("live_download_update_time", System.currentTimeMillis())
            Utils.getApp().contentResolver.update(CommonUtils.getLiveMediaUri(Utils.getApp()), values, "user_id=? AND live_id=?",
                LiveMediaRepository.getQueryArgs(live.liveId))
        } ?: kotlin.run {
            // A new row starts at status -1 with zero progress, a random UUID task id and a path
            // derived from the source URL.
            live.createTime = System.currentTimeMillis()
            live.downloadStatus = -1
            live.downloadedSize = 0
            live.progress = 0
            live.filePath = LiveMediaRepository.toLocalFilePath(live.liveMediaSrc)
            live.taskId = UUID.randomUUID().toString()
            LogFacade.warnWithTag("LiveMediaCacheManager", "filePath: ${live.filePath}")

            val values = ContentValues()
            values.put("user_id", RoomUtils.getStatusCode())
            values.put("live_id", live.liveId)
            values.put("live_title", live.liveTitle)
            values.put("live_media_type", live.liveMediaType)
            values.put("live_poster", live.livePoster)
            values.put("live_anchor_name", live.liveAnchorName)
            values.put("live_anchor_id", live.liveAnchorId)
            values.put("live_anchor_icon", live.liveAnchorIcon)
            values.put("live_broadcast_start_time", live.liveStartTime)
            values.put("live_media_source_url", live.liveMediaSrc)
            values.put("download_create_time", live.createTime)
            values.put("downloaded_byte_count", live.downloadedSize)
            values.put("live_download_file_path", live.filePath)
            values.put("live_download_progress", live.progress)
            values.put("live_download_status", live.downloadStatus)
            values.put("live_download_task_id", live.taskId)
            values.put("live_file_size", live.liveFileSize)
            values.put("live_download_update_time", System.currentTimeMillis())
            LiveMediaRepository.getContext().contentResolver.insert(CommonUtils.getLiveMediaUri(LiveMediaRepository.getContext()), values)
        }

        // Both branches end here, so every save starts a download task, whatever the stored
        // status.
        val task = DownloadEntity(
            live.taskId,
            live.liveMediaSrc,
            live.filePath,
            live.downloadedSize
        )
        W3CDownloaderService.startTask(LiveMediaRepository.getContext(), task, LiveMediaRepository)
    }

    fun removeMedia(live: LiveMedia){
        // 未结束的任务：标记为取消并停止下载
        if( live.downloadStatus == -1
            || live.downloadStatus == 0
            || live.downloadStatus == 1){
            // Statuses -1, 0 and 1 are the ones written by save for a new row, by onStart and by
            // onProgress. The row is kept here; LiveMediaRepository.onPause deletes rows at status
            // 5 together with their file.
            val values = ContentValues()
            values.put("live_download_status", 5)
            val taskId = live.taskId
            LiveMediaRepository.updateByTaskId(taskId, values)

            W3CDownloaderService.cancelTask(LiveMediaRepository.getContext(), live.taskId)
        }else {
            // For any other status the row and the file are removed at once. The file path is
            // derived again from the source URL rather than read from live.filePath.
            LiveMediaRepository.getContext().contentResolver
                .delete(CommonUtils.getLiveMediaUri(LiveMediaRepository.getContext()), "user_id=? AND live_id=?",
                    LiveMediaRepository.getQueryArgs(live.liveId))

            val file = File(LiveMediaRepository.toLocalFilePath(live.liveMediaSrc ))
            if(file.exists()){
                file.delete()
            }
        }
    }

    fun pause(liveId: Int){
        val media = LiveMediaRepository.getMedia(liveId)
        media?.let {
            val taskId = it.taskId ?: return@let

            // Does nothing when there is no row or no taskId. If cancelTask returns false, the row
            // is set to 4, the status onFailure also writes; if it returns true, nothing is
            // written here.
            if(!W3CDownloaderService.cancelTask(LiveMediaRepository.getContext(), taskId)){
                val values = ContentValues()
                values.put("live_download_status", 4)
                LiveMediaRepository.updateByTaskId(taskId, values)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }
}
