/*
 * Runs uploads one at a time. enqueue adds a task and starts it only when none is current. Each
 * success or error report starts the next queued task through listener.upload. Progress and cancel
 * reports leave the queue untouched.
 */
package alpt.upload

import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo
import java.util.concurrent.LinkedBlockingQueue

internal class UploadQueue : UploadListener {

    private val queue = LinkedBlockingQueue<ALPTFileUploadInfo>()

    private var current: ALPTFileUploadInfo? = null

    var listener: UploadController? = null

    fun enqueue(task: ALPTFileUploadInfo) {
        queue.offer(task)
        if (current == null) {
            startNext()
        }
    }

    override fun onUploadProgress(guid: String, progress: Int) {
        // NO-OPS
    }

    override fun onUploadSuccess(guid: String, fileId: String) {
        startNext()
    }

    override fun onUploadError(guid: String, code: Int, msg: String) {
        startNext()
    }

    override fun onUploadCancel(guid: String) {
        // NO-OPS
    }

    /** Drops the waiting tasks and forgets the current one. */
    fun clear() {
        queue.clear()
        current = null
    }

    private fun startNext() {
        // An empty queue yields null, which clears current so the next enqueue starts at once.
        current = queue.poll()?.apply {
            listener?.upload(this)
        }
    }
}
