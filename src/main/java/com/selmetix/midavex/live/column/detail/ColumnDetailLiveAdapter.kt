package com.selmetix.midavex.live.column.detail

import android.content.Context
import android.view.ViewGroup
import com.selmetix.lib.active.live.list.LiveDataBeanAdapter
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.midavex.livemodule.R

/**
 * <b>@description</b><br>
 * 专栏详情页中的直播列表
 */
class ColumnDetailLiveAdapter(
    ctx: Context
): LiveDataBeanAdapter(ctx) {

    /**
     * Every row view the parent adapter creates, whatever its viewType, gets the color_f8
     * background.
     */
    override fun onCreateDataHolder(parent: ViewGroup?, viewType: Int): BaseCleverHolder<*> {
        return super.onCreateDataHolder(parent, viewType).also {
            it.itemView.setBackgroundResource(R.color.color_f8)
        }
    }
}
