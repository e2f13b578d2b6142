package com.selmetix.midavex.live.search

import android.app.Activity
import android.view.View
import com.selmetix.lib.messagechannel.processor.MessageChannel
import live.search.ui.SearchEvent

/**
 * Cancels the search from the result page: the search page clears its text (SearchEvent) and the
 * result page closes.
 */
class SearchSubmitClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        MessageChannel.getDefault().post(SearchEvent())
        activity.finish()
    }
}
