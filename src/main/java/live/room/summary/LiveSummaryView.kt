/*
 * Contract a live summary screen implements so the pieces it hosts can report user actions and
 * state changes back to it and send tracking events. refreshContent is annotated to run on the
 * main thread.
 */
package live.room.summary

import androidx.annotation.MainThread

import app.cache.ActionKeySource

import com.selmetix.lib.active.weldatec.data.LinkData
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile

interface LiveSummaryView {

    fun onOptionSelected(index: Int, source: ActionKeySource)

    fun openLink(link: LinkData)

    @MainThread
    fun refreshContent()

    fun onLoaded()

    fun onTimeChanged(time: Long)

    fun onRetry()

    fun onPageSelected(page: Int)

    fun showFile(file: LiveConvertedFile)

    fun onClose()

    fun trackEvent(eventName: String, params: Map<String, String>?)
}
