/*
 * Bridges download-task events to an optional DownloadCallback and logs each event with the item
 * title. When a download finishes, the file is checked for a non-empty size and then copied to its
 * target on a background thread by CopyFileTask. CopyFileTask deletes the downloaded copy, reports
 * the final path and records outsideFileId under the target name, in the same preferences that
 * BoxMediaFileUtils reads. Each failure path reports its own code: -5 for a pause, -2 for a
 * failure, -1 for an empty file and -3 for a failed copy.
 */
package app.live.box

import android.content.Context
import app.download.DownloadTaskListener
import amtg.download.DownloadCallback
import live.amtg.download.model.DownloadItem
import app.log.LogFacade
import app.threadpool.BackgroundTask
import com.blankj.utilcode.util.FileUtils
import com.selmetix.lib.utils.thread.ThreadUtils
import java.io.File

class BoxMediaDownloadListener(
    private val boxInfo: DownloadItem,
    private val listener: DownloadCallback?,
    private val downloadedFile: File,
    private val targetFile: File,
    private val context: Context
) : DownloadTaskListener {
    override fun onStart(taskId: String) {
        LogFacade.infoWithTag("W3CBox", "onDownloadStart ${boxInfo.title}")
        listener?.onStart(taskId)
    }

    /**
     * Only logged here; the callback is not told about a resume.
     */
    override fun onResume(taskId: String, size: Long) {
        LogFacade.debugWithTag("W3CBox", "onDownloadConnected ${boxInfo.title} SIZE-> ${size}")
    }

    /**
     * A pause is reported to the callback as an error with code -5, so the caller sees it the same
     * way as a failed download.
     */
    override fun onPause(taskId: String) {
        LogFacade.infoWithTag("W3CBox", "onDownloadInterrupt ${boxInfo.title}")
        listener?.onError(taskId, -5, "Download interrupt")
    }

    override fun onProgress(taskId: String, progress: Int, size: Long) {
        listener?.onProgress(taskId, progress)
    }

    override fun onFailure(taskId: String) {
        LogFacade.infoWithTag("W3CBox", "onDownloadError ${boxInfo.title}")
        listener?.onError(taskId, -2, "Download error")
    }

    override fun onComplete(taskId: String, path: String) {
        LogFacade.infoWithTag("W3CBox", "onDownloadFinish ${boxInfo.title}")

        // A missing or zero-length file counts as a failure even though the task reported
        // completion.
        if (downloadedFile.exists() && downloadedFile.length() != 0L) {
            ThreadUtils.execute(CopyFileTask(downloadedFile, targetFile, listener, taskId, boxInfo, context))
        } else {
            LogFacade.infoWithTag(
                "W3CBox", "onDownload real error ${boxInfo.title} file empty"
            )
            listener?.onError(taskId, -1, "Download error, file empty")
        }
    }


    /**
     * Holds its own copies of every reference it needs, so it can run on a pool thread without
     * touching the listener.
     */
    private class CopyFileTask(
        private val downloadedFile: File,
        private val targetFile: File,
        private val listener: DownloadCallback?,
        private val taskId: String,
        private val boxInfo: DownloadItem,
        private val context: Context
    ) : BackgroundTask() {

        override fun runInBackground() {
            // When FileUtils.copy returns false, the downloaded file is kept and only an error is
            // reported.
            if (FileUtils.copy(downloadedFile, targetFile)) {
                downloadedFile.delete()
                listener?.onFinished(taskId, targetFile.absolutePath)

                // Stores outsideFileId under the cached file's name so BoxMediaFileUtils can tell
                // later whether the cached file is stale. This happens after onFinished has already
                // been called.
                val prefs = context.getSharedPreferences("W3CMediaPrivate", Context.MODE_PRIVATE)
                val outsideFileId = boxInfo.extras.getString("outsideFileId", "")
                prefs.edit().putString(targetFile.name, outsideFileId).apply()
            } else {
                listener?.onError(taskId, -3, "copy file error")
            }
        }
    }
}
