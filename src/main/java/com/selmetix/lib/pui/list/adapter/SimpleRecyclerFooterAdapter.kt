/*
 * Extends the header/footer adapter with item click listeners, attaching a click handler to each
 * data row as it is bound. SimpleVH is a holder base that receives its position and item through
 * setData.
 */
package com.selmetix.lib.pui.list.adapter

import android.view.View

abstract class SimpleRecyclerFooterAdapter<T> : RecyclerFooterAdapter<T>() {
    private val itemClickListeners = arrayListOf<OnListItemClickListener<T>>()

    fun addOnItemClickListener(listener: OnListItemClickListener<T>) {
        // Adding the same listener twice keeps only one entry.
        if (!itemClickListeners.contains(listener)) {
            itemClickListeners.add(listener)
        }
    }

    fun removeItemClickListener(listener: OnListItemClickListener<T>) {
        itemClickListeners.remove(listener)
    }

    override fun onBindViewHolder(holder: RecyclerVH, position: Int) {
        super.onBindViewHolder(holder, position)
        // A tap on a data row (not a header or the footer) reaches every registered listener with
        // the row's position and item.
        if (holder !is RecyclerFooterAdapter.FooterHolder) {
            @Suppress("UNCHECKED_CAST")
            val item = getItem(position) as T
            // The handler keeps the position and item from this bind and replaces any handler set
            // on the row earlier.
            holder.itemView.setOnClickListener { v ->
                itemClickListeners.forEach { it.onListItemClick(v, position, item) }
            }
        }
    }

    abstract class SimpleVH<T>(val view: View) : RecyclerFooterAdapter.RecyclerVH(view) {
        abstract fun setData(position: Int, item: T?)
    }
}
