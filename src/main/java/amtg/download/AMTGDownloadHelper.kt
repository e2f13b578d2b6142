/*
 * Turns the download task events for one media file into DownloadCallback calls and logs each one
 * under the media name. When a download completes, the helper checks that the temporary file has
 * content and then hands the copy to the target file to a background task. Failures reach the
 * listener through onError, with a negative code that names the stage that failed.
 */
package amtg.download

import app.download.DownloadTaskListener
import app.log.LogFacade
import app.threadpool.BackgroundTask
import com.blankj.utilcode.util.FileUtils
import com.selmetix.lib.utils.thread.ThreadUtils
import java.io.File

class AMTGDownloadHelper(
    private val mediaName: String,
    private val listener: DownloadCallback?,
    private val tempFile: File,
    private val targetFile: File
): DownloadTaskListener {
    override fun onStart(taskId: String) {
        LogFacade.infoWithTag("AMTG/AMTGDownloadHelper","onDownloadStart $mediaName")
        listener?.onStart(taskId = taskId)
    }

    override fun onResume(taskId: String, totalLength: Long) {
        LogFacade.debugWithTag("AMTG/AMTGDownloadHelper","onDownloadConnected $mediaName SIZE-> $totalLength")
    }

    override fun onPause(taskId: String) {
        LogFacade.infoWithTag("AMTG/AMTGDownloadHelper","onDownloadInterrupt $mediaName")
        // A pause is reported as error -5, so the listener handles an interrupted download the
        // same way as a failure.
        listener?.onError(taskId = taskId, -5,"Download interrupt")
    }

    override fun onProgress(taskId: String, currentOffset: Int, totalLength: Long) {
        // currentOffset is passed on unchanged as progress and totalLength is dropped, so any
        // percentage must be worked out by the listener.
        listener?.onProgress(taskId=taskId, progress = currentOffset)
    }

    override fun onComplete(
        taskId: String,
        path: String
    ) {
        LogFacade.infoWithTag("AMTG/AMTGDownloadHelper","onDownloadFinish $mediaName")
        // Example: a missing or 0-byte temp file gives onError(-1) and no copy is made. onFinished
        // can only follow a non-empty file and a successful copy.
        if (!tempFile.exists() || tempFile.length() == 0L) {
            LogFacade.infoWithTag("AMTG/AMTGDownloadHelper","onDownload real error $mediaName file empty")
            listener?.onError(taskId = taskId,-1,"Download error, file empty")
            return
        }
        ThreadUtils.execute(CopyFileTask(tempFile, targetFile, listener, taskId))
    }

    override fun onFailure(taskId: String) {
        LogFacade.infoWithTag("AMTG/AMTGDownloadHelper","onDownloadError $mediaName")
        listener?.onError(taskId = taskId,-2,"Download error")
    }

    private class CopyFileTask(
        private val tempFile: File,
        private val targetFile: File,
        private val listener: DownloadCallback?,
        private val taskId: String
    ) : BackgroundTask() {

        override fun runInBackground() {
            // This runs on the thread that ThreadUtils gives the task, so onFinished and
            // onError(-3) reach the listener from that thread. The temp file is deleted only after
            // a successful copy and is kept when the copy fails.
            val isCopied = FileUtils.copy(tempFile, targetFile)
            if (isCopied) {
                tempFile.delete()
                listener?.onFinished(taskId = taskId, targetFile.absolutePath)
            } else {
                listener?.onError(taskId = taskId, -3, "copy file error")
            }
        }

    }

}
