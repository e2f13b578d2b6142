/*
 * Binds a list of SelectCountryCode entries into CountryItemView rows inside a
 * CleverHeaderAdapter. onCreateDataHolder builds each row view at full width and wrapped height
 * and wraps it in CountryItemViewHolder. onBindDataHolder hands the entry at that position to the
 * view, which then draws itself from it.
 */
package com.selmetix.login.ui.country.ui

import android.content.Context
import android.view.ViewGroup
import app.login.country.adapter.CountryItemViewHolder
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.login.ui.country.data.SelectCountryCode
import com.selmetix.lib.pui.clever.CleverHeaderAdapter

class CountryAdapter constructor(ctx: Context) : CleverHeaderAdapter<SelectCountryCode>(ctx) {

    override fun onBindDataHolder(holder: BaseCleverHolder<*>, position: Int) {
        if (holder is CountryItemViewHolder) {
            val bean = dataList[position]
            val cv = holder.itemView
            if (cv is CountryItemView) {
                cv.bean = bean
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Stable ids come from data.id, so two entries that share an id also share an item id.
        return dataList[position].data.id.toLong()
    }

    override fun onCreateDataHolder(group: ViewGroup, position: Int): BaseCleverHolder<*> {
        val cv = CountryItemView(context, null)
        cv.run {
            if (layoutParams == null) {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        return CountryItemViewHolder(cv)
    }

}
