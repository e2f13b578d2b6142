package com.selmetix.midavex.live.search

import android.view.View
import app.calendar.EncryptedPrefs
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.midavex.live.R

/**
 * Asks before clearing the search history; a confirmed clear empties the stored history and shows
 * it again.
 */
class ClearHistoryDialogClickListener(private val fragment: SearchRecommendFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogFactory.showCancelFollowDialog(fragment.requireActivity(), R.string.clean_history_ask) { _, _ ->
            val presenter = fragment.presenter
            EncryptedPrefs.InstanceHolder.instance.putString(presenter.historyKey, "")
            presenter.loadHistory()
        }
    }
}
