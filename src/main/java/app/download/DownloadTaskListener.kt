/*
 * Hears a download's lifecycle on the main thread; the notify runnables pass the entity's task id
 * as each url argument.
 */
package app.download

import androidx.annotation.MainThread

interface DownloadTaskListener {

    @MainThread
    fun onProgress(url: String, progress: Int, downloadedSize: Long)

    @MainThread
    fun onStart(url: String)

    @MainThread
    fun onPause(url: String)

    @MainThread
    fun onResume(url: String, downloadedSize: Long)

    @MainThread
    fun onComplete(url: String, localPath: String)

    @MainThread
    fun onFailure(url: String)
}
