/*
 * Implements UploadController and declares Task, an inner BackgroundTask subclass, so each Task
 * instance holds a reference to the UploadTaskHost that created it.
 */
package alpt.upload

import app.threadpool.BackgroundTask
import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo

/**
 * 上传任务宿主
 */
class UploadTaskHost : UploadController {

    override fun upload(info: ALPTFileUploadInfo) {
    }

    override fun addListener(listener: UploadListener) {
    }

    override fun removeListener(listener: UploadListener) {
    }

    override fun release() {
    }

    inner class Task : BackgroundTask() {
        override fun runInBackground() {
        }
    }
}
