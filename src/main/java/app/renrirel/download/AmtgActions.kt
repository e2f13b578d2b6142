package app.renrirel.download

import android.content.Context
import app.callback.Reporter
import amtg.download.DownloadCallback

/**
 * Contract for a media item: context binding, data fetch, caption and digest URLs, download
 * callbacks and playback controls.
 */
interface AmtgActions {
    fun getCaptionUrl():String?
    fun bindContext(context: Context)

    fun release()

    fun fetchData(context: Context, callback: Reporter<String>?)

    fun removeDownloadCallback(callback: DownloadCallback)

    fun getDigestUrl(): String

    fun refresh()

    fun addDownloadCallback(callback: DownloadCallback)

    fun stop()

    fun seekTo(value: Long)

    fun start()

}
