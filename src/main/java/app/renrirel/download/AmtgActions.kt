package app.renrirel.download

import android.content.Context
import app.callback.Reporter
import amtg.download.DownloadCallback

/**
 * Contract for a media item: context binding, data fetch, track show and remove, and playback
 * controls.
 */
interface AmtgActions {
    fun getTitle():String?
    fun bindContext(context: Context)

    fun release()

    fun fetchData(context: Context, callback: Reporter<String>?)

    fun showTrack(callback: DownloadCallback)

    fun getStatus(): String

    fun refresh()

    fun removeTrack(callback: DownloadCallback)

    fun stop()

    fun seekTo(value: Long)

    fun start()

}
