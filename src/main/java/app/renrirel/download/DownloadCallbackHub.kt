/*
 * Keeps the DownloadCallback listeners for a repo and passes each download event to every one of
 * them, with no duplicate registrations.
 */
package app.renrirel.download

import amtg.download.DownloadCallback

abstract class DownloadCallbackHub : AmtgActions {

    @JvmField
    val listeners: MutableList<DownloadCallback> = ArrayList()

    // Unregisters a download callback.
    override fun removeDownloadCallback(callback: DownloadCallback) {
        listeners.remove(callback)
    }

    // Registers a download callback once.
    override fun addDownloadCallback(callback: DownloadCallback) {
        if (listeners.contains(callback).not()) {
            listeners.add(callback)
        }
    }


    fun notifyError(taskId: String, status: Int, msg: String) {
        // Iterates over a copy, so a listener can add or remove itself during the callback without
        // a ConcurrentModificationException.
        listeners.toList().forEach {
            it.onError(taskId, status, msg)
        }
    }

    fun notifyProgress(taskId: String, progress: Int) {
        listeners.toList().forEach {
            it.onProgress(taskId, progress)
        }
    }

    fun notifyStarted(taskId: String) {
        listeners.toList().forEach {
            it.onStart(taskId)
        }
    }

    fun notifyFinished(taskId: String, result: String) {
        listeners.toList().forEach {
            it.onFinished(taskId, result)
        }
    }
}
