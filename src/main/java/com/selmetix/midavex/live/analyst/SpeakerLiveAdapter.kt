/*
 * Renders SpeakerLiveLabel items as a label row and leaves every other item to the base live-data
 * adapter. getItemDataType tags labels with 999. onCreateDataHolder builds a SpeakLiveLabelView
 * holder for that value, and onBindDataHolder passes the label to it. Other rows get a grey
 * background when created and their live type when bound.
 */
package com.selmetix.midavex.live.analyst

import android.content.Context
import android.view.ViewGroup

import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.list.LiveDataBeanAdapter
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.midavex.live.analyst.api.data.SpeakerLiveLabel

import app.common.client.live.R
import app.ui.widget.ext.removeRedDot

class SpeakerLiveAdapter(val ctx: Context) : LiveDataBeanAdapter(ctx) {

    /**
     * The 999 returned here must match the branch in onCreateDataHolder, or label rows would get
     * the base holder.
     */
    override fun getItemDataType(position: Int): Int {
        return when (getItem(position)) {
            /** 标签条目类型 */
            is SpeakerLiveLabel -> 999
            else -> super.getItemDataType(position)
        }
    }

    override fun onBindDataHolder(holder: BaseCleverHolder<*>?, position: Int) {
        when (holder) {
            is SpeakerLiveLabelHolder -> {
                val item = when (val data = getItem(position)) {
                    is SpeakerLiveLabel -> data
                    else -> null
                }
                // A label holder whose item is not a label is left unbound, so it keeps whatever
                // it showed before.
                item ?: return /** 数据错误 */
                holder.labelView.setData(item)
            }
            else -> {
                super.onBindDataHolder(holder, position)
                (holder as? LiveDataBeanAdapter.LiveDataBeanHolder)?.let {
                    // Assumes every non-label item is a LiveDataBean; the cast throws otherwise.
                    it.itemView.setType((getItem(position) as LiveDataBean).localLiveType)
                }
            }
        }
    }

    override fun onCreateDataHolder(group: ViewGroup?, position: Int): BaseCleverHolder<*> {
        return when (position) {
            999 -> {
                SpeakerLiveLabelHolder(SpeakLiveLabelView(ctx).also {
                    it.removeRedDot()
                })
            }
            else -> {
                val holder = super.onCreateDataHolder(group, position)
                holder.getView()?.apply {
                    setBackgroundResource(R.color.color_f8) /**设置背景色*/
                }
                holder
            }
        }
    }

    inner class SpeakerLiveLabelHolder(v: SpeakLiveLabelView)
        : BaseCleverHolder<LiveDataBean>(v) {

        val labelView = v
    }

}
