/*
 * Extends the live list adapter with section label rows and per-row page sources for speaker
 * pages. A SpeakerLiveLabel item maps to view type 999, gets a SpeakLiveLabelView holder and is
 * bound with its label. Every other item takes the parent's holder and a color_f8 background. At
 * bind time it also gets a page source chosen from its currentState. The three page-source states
 * differ only in their suffix.
 */
package j.k.h.e.speaker

import android.content.Context
import android.view.ViewGroup
import app.cache.ActionKeySource
import app.cache.ActionKeys
import app.common.CommonUtils
import app.live.adapter.LiveHeaderAdapter
import client.main.feature.live.R
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.midavex.live.analyst.SpeakLiveLabelView
import com.selmetix.midavex.live.analyst.api.data.SpeakerLiveLabel

class SpeakerListAdapter(val context: Context, pageSource: ActionKeySource) : LiveHeaderAdapter(context, pageSource) {

    /**
     * One instance of each state is shared by every adapter and row, so all rows in the same state
     * carry the same object.
     */
    companion object {
        val liveState = LiveState()
        val previewState = PreviewState()
        val historyState = HistoryState()
    }

    class LiveState : ActionKeySource {
        override fun getTitle(): String {
            return "3C-ExpertPage"
        }

        override fun getSuffix(): String {
            return "Live"
        }

        override fun getCategory(): String {
            return ActionKeys.buildKey(this)
        }
    }

    class PreviewState : ActionKeySource {
        override fun getTitle(): String {
            return "3C-ExpertPage"
        }

        override fun getSuffix(): String {
            return "Preview"
        }

        override fun getCategory(): String {
            return ActionKeys.buildKey(this)
        }
    }

    class HistoryState : ActionKeySource {
        override fun getTitle(): String {
            return "3C-ExpertPage"
        }

        override fun getSuffix(): String {
            return "History"
        }

        override fun getCategory(): String {
            return ActionKeys.buildKey(this)
        }
    }

    inner class SpeakerLabelHolder(val labelView: SpeakLiveLabelView) : BaseCleverHolder<LiveDataBean>(labelView)

    /**
     * viewType comes from getItemDataType, so 999 is only seen for SpeakerLiveLabel items.
     */
    override fun onCreateDataHolder(parent: ViewGroup?, viewType: Int): BaseCleverHolder<*> {
        // 999 is the view type of the section label rows
        if (viewType == 999) {
            val labelView = SpeakLiveLabelView(context).apply {
                CommonUtils.applyLayoutParams(this)
            }
            return SpeakerLabelHolder(labelView)
        }
        val holder = super.onCreateDataHolder(parent, viewType)
        holder.itemView.apply {
            setBackgroundResource(R.color.color_f8)
        }
        return holder
    }

    override fun getItemDataType(position: Int): Int {
        return when (getItem(position)) {
            is SpeakerLiveLabel -> 999
            else -> super.getItemDataType(position)
        }
    }

    override fun onBindDataHolder(holder: BaseCleverHolder<*>?, position: Int) {
        // If a label holder's item is not a SpeakerLiveLabel, the safe cast yields null and the
        // view keeps what it showed before.
        if (holder is SpeakerLabelHolder) {
            (getItem(position) as? SpeakerLiveLabel)?.let {
                holder.labelView.setData(it)
            }
        } else {
            super.onBindDataHolder(holder, position)
            val data = getItem(position)
            (holder as? LiveDataHolder)?.let { dataHolder ->
                data.localLiveType?.let {
                    // When SpeakerListViewModel loaded the row, applyLiveType set localLiveType to
                    // 1000, 1001 or 1002; a null leaves the view's previous type in place.
                    dataHolder.itemView.type = it
                }
                // 1 = upcoming, 2 = live, 3 = history
                when (data.currentState) {
                    // Every branch assigns a page source, so a recycled holder never keeps the
                    // source of its previous row; states outside 1 to 3 fall back to the adapter's
                    // own pageSource.
                    1 -> {
                        dataHolder.itemView.pageSource = previewState
                    }

                    2 -> {
                        dataHolder.itemView.pageSource = liveState
                    }

                    3 -> {
                        dataHolder.itemView.pageSource = historyState
                    }

                    else -> dataHolder.itemView.pageSource = pageSource
                }
            }
        }
    }
}
