package com.selmetix.lib.pui.list.adapter

import android.view.View

abstract class SimpleRecyclerFooterAdapter<T> : RecyclerFooterAdapter<T>() {
    private val itemClickListeners = arrayListOf<OnListItemClickListener<T>>()

    fun addOnItemClickListener(listener: OnListItemClickListener<T>) {
        // A listener is held at most once; removing an absent one does nothing.
        if (!itemClickListeners.contains(listener)) {
            itemClickListeners.add(listener)
        }
    }

    fun removeItemClickListener(listener: OnListItemClickListener<T>) {
        itemClickListeners.remove(listener)
    }

    abstract class SimpleVH<T>(val view: View) : RecyclerFooterAdapter.RecyclerVH(view) {
        /**
         * item is nullable because getItem returns null outside the data range.
         */
        abstract fun setData(position: Int, item: T?)
    }
}
