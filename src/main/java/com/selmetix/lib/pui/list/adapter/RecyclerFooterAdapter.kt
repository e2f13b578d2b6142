/*
 * Adapter base that places optional header views first, then the data items, then an optional
 * footer row, and leaves only data rows to subclasses through onCreateDataViewHolder and
 * onBindDataViewHolder. View types encode the row kind: data rows are 0, the footer is 1, and
 * header i is 2 + i, so onCreateViewHolder can find a header straight from its type. Each setter
 * calls notifyDataSetChanged. Example: 2 headers, 3 items and showFooter give 6 positions, with
 * headers at 0–1, data at 2–4 and the footer at 5.
 */
package com.selmetix.lib.pui.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selmetix.lib.pui.R
import com.selmetix.lib.pui.list.DefaultFooterView

/**
 * 支持 header,footer
 */
abstract class RecyclerFooterAdapter<T> : RecyclerView.Adapter<RecyclerFooterAdapter.RecyclerVH>() {
    private val dataSet: ArrayList<T> = arrayListOf()
    private val headerViews = arrayListOf<View>()
    private var footerView: View? = null
    /**
     * Chooses whether the default footer shows its end-of-data section or its loading section when
     * bound.
     */
    private var dataEnd: Boolean = false

    fun setDataEnd(dataEnd: Boolean) {
        if (this.dataEnd != dataEnd) {
            this.dataEnd = dataEnd
            notifyDataSetChanged()
        }
    }

    fun addHeaderView(view: View) {
        // A view that was already added is ignored, so each header holds exactly one position.
        if (!headerViews.contains(view)) {
            headerViews.add(view)
            notifyDataSetChanged()
        }
    }

    /**
     * 是否显示 Footer
     */
    @get:JvmName("isShowFooter")
    var showFooter: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    fun getItem(position: Int): T? {
        // Positions count the headers first, so with 2 headers position 3 maps to data index 1;
        // header and footer positions return null.
        val i = position - headerViews.size
        return if (i in 0 until dataSet.size) {
            dataSet[position - headerViews.size]
        } else {
            null
        }
    }

    override fun getItemCount(): Int = if (showFooter) dataSet.size + headerViews.size + 1 else dataSet.size + headerViews.size

    override fun getItemViewType(position: Int): Int = when {
            // The footer is tested first, and only when showFooter is true does the last position
            // become the footer.
            showFooter && position > headerViews.size + dataSet.size - 1 -> {
                ITEM_VIEW_TYPE_FOOTER
            }
            position < headerViews.size -> position + ITEM_VIEW_TYPE_HEADER
            else -> ITEM_VIEW_TYPE_DATA
        }

    fun setData(list: List<T>?) {
        dataSet.clear()
        list?.let { dataSet.addAll(it) }
        notifyDataSetChanged()
    }

    fun setFooterView(v: View) {
        footerView = v
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerVH, position: Int) {
        if (holder is FooterHolder) {
            //footer bind
            if (position >= headerViews.size) {
                // A custom footer view replaces the container's children only while it has no
                // parent; with no custom footer, the DefaultFooterView added in onCreateViewHolder
                // shows end or loading according to dataEnd.
                footerView?.run footer@{
                    if (parent == null) {
                        (holder.v as? ViewGroup)?.run {
                            removeAllViews()
                            addView(this@footer)
                        }
                    }
                } ?: (holder.v as? ViewGroup)?.getChildAt(0)?.let {
                    if (it is DefaultFooterView) {
                        if (dataEnd) {
                            it.showEnd()
                        } else {
                            it.showLoading()
                        }
                    }
                }
            }
        } else {
            onBindDataViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH =
        when (viewType) {
            ITEM_VIEW_TYPE_DATA -> {
                onCreateDataViewHolder(parent, viewType)
            }
            ITEM_VIEW_TYPE_FOOTER -> {
                FooterHolder(LayoutInflater.from(parent.context).inflate(R.layout.lib_pui_view_recycler_footer, parent, false).also {
                    (it as? ViewGroup)?.addView(DefaultFooterView(parent.context), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                })
            }
            else -> {
                // Header i arrives as type 2 + i, so subtracting ITEM_VIEW_TYPE_HEADER indexes
                // headerViews; a type below 0 gets a blank view.
                if (viewType >= ITEM_VIEW_TYPE_HEADER) {
                    //header view
                    FooterHolder(headerViews[viewType - ITEM_VIEW_TYPE_HEADER])
                } else {
                    //empty view
                    FooterHolder(View(parent.context))
                }
            }

        }

    abstract fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH
    abstract fun onBindDataViewHolder(holder: RecyclerVH, position: Int)

    companion object {
        const val ITEM_VIEW_TYPE_DATA = 0
        const val ITEM_VIEW_TYPE_FOOTER = 1

        /**
         * header 从 2 开始计算
         */
        const val ITEM_VIEW_TYPE_HEADER = 2
    }

    abstract class RecyclerVH(v: View) : RecyclerView.ViewHolder(v)
    class FooterHolder(val v: View) : RecyclerVH(v)
}
